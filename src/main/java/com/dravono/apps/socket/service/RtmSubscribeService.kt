/*
 * Passes calls through to the RTM connection: responses come from its shared flow, which replays
 * nothing, and sendAction throws unless the connection is Connected.
 */
package com.dravono.apps.socket.service

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import rtm.SubscriptionAction
import rtm.SubscriptionResponse

/** Sends subscription actions to the realtime server and streams its responses. */
class RtmSubscribeService @Inject constructor(private val service: RtmService) {
    fun observeUpdates(): Flow<SubscriptionResponse> = service.responses

    fun sendAction(action: SubscriptionAction) = service.send(action)
}
