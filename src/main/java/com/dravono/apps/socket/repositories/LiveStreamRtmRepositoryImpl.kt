/*
 * Exposes a live stream's start and end date changes as a Flow. Each call is handed to a generic
 * RTM subscription manager, which relies on the nested contract for three things: the subscribe
 * action to send, the class to parse payloads into, and how to turn each parsed payload into a
 * LiveStreamDateUpdate.
 */
package com.dravono.apps.socket.repositories

import com.dravono.apps.core.data.rtm.LiveStreamRtmRepository
import com.dravono.apps.socket.model.LiveStreamUpdatePayload
import com.dravono.apps.socket.service.RtmSubscribeService
import com.dravono.apps.socket.service.ServiceStateProvider
import com.dravono.apps.socket.service.UuidGenerator
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import parser.PayloadParser
import rtm.SubscriptionAction
import rtm.SubscriptionKey
import scheduler.SchedulerProvider
import updates.LiveStreamDateUpdate

class LiveStreamRtmRepositoryImpl @Inject constructor(
    rtmSubscribeService: RtmSubscribeService,
    uuidGenerator: UuidGenerator,
    payloadParser: PayloadParser,
    provider: ServiceStateProvider,
    schedulerProvider: SchedulerProvider
) : LiveStreamRtmRepository {

    private val observeContract = LiveStreamObserveContract()
    /**
     * This repository instance owns the manager outright, so its pending keys, subscription ids
     * and connection observer are not shared with the other repositories.
     */
    private val subscriptionManager = RtmSubscriptionManager(
        rtmSubscribeService = rtmSubscribeService,
        uuidGenerator = uuidGenerator,
        payloadParser = payloadParser,
        provider = provider,
        schedulerProvider = schedulerProvider,
        rtmObserveContract = observeContract
    )

    override fun observeStreamDateUpdates(streamId: String): Flow<LiveStreamDateUpdate> {
        return subscriptionManager.observeObjectUpdates(streamId)
    }

    private class LiveStreamObserveContract : RtmObserveContract<LiveStreamDateUpdate, LiveStreamUpdatePayload> {
        override val parsedType: Class<LiveStreamUpdatePayload>
            get() = LiveStreamUpdatePayload::class.java

        override fun getSubscriptionAction(key: SubscriptionKey): SubscriptionAction {
            // The request id sent here is what the manager later matches against a subscribed
            // response to learn this key's subscription id.
            return SubscriptionAction.LiveStreamSubscribe(key.objectId, key.requestId)
        }

        override fun convertPayload(
            objectId: String,
            payload: LiveStreamUpdatePayload
        ): LiveStreamDateUpdate {
            // The id is taken from the subscription key, not the payload, so each update names the
            // stream the caller asked for.
            return LiveStreamDateUpdate(
                liveStreamId = objectId,
                startTime = payload.startDate,
                endTime = payload.endDate
            )
        }
    }
}
