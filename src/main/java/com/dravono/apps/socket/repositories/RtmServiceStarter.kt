package com.dravono.apps.socket.repositories

import com.dravono.apps.socket.service.RtmService
import javax.inject.Inject
import javax.inject.Provider
import rtm.StartedService

/**
 * Obtains the RTM service from its [StartedService] provider.
 */
class RtmServiceStarter @Inject constructor(
    private val serviceAndStateProvider: Provider<StartedService<RtmService>>
) {
    /**
     * Requests the service from the provider; the result is discarded.
     */
    fun start() {
        // Only the call to get() matters here; the returned StartedService is not kept.
        serviceAndStateProvider.get()
    }
}
