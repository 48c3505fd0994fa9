/*
 * Reads and watches the RTM connection state.
 */
package com.dravono.apps.socket.service

import connection.ConnectionState
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/** The realtime connection's state, now and as it changes. */
class ServiceStateProvider @Inject constructor(private val service: RtmService) {
    /**
     * The relay is created with a default value, so the !! cannot fail.
     */
    fun getCurrentState(): ConnectionState = service.state.value!!

    fun observeStateChanges(): Observable<ConnectionState> = service.state
}
