package com.dravono.apps.socket.repositories

import com.dravono.apps.socket.service.RtmService
import javax.inject.Inject
import javax.inject.Provider
import rtm.EventDomainData

/**
 * Obtains the RTM service from its [EventDomainData] provider.
 */
class RtmServiceStarter @Inject constructor(
    private val serviceAndStateProvider: Provider<EventDomainData<RtmService>>
) {
    /**
     * Requests the service from the provider; the result is discarded.
     */
    fun start() {
        // Only the call to get() matters here; the returned EventDomainData is not kept.
        serviceAndStateProvider.get()
    }
}
