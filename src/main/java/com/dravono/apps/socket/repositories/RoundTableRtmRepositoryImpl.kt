/*
 * Provides round-table date updates by pairing a private contract with its own
 * RtmSubscriptionManager. The contract says how to subscribe, which class to parse into and how to
 * map the result. observeRoundTableDateUpdates only delegates, and all subscribe, retry and
 * unsubscribe handling happens inside the manager.
 */
package com.dravono.apps.socket.repositories

import com.dravono.apps.core.data.rtm.RoundTableRtmRepository
import com.dravono.apps.socket.model.RoundTableUpdatePayload
import com.dravono.apps.socket.service.RtmSubscribeService
import com.dravono.apps.socket.service.ServiceStateProvider
import com.dravono.apps.socket.service.UuidGenerator
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import parser.PayloadParser
import rtm.SubscriptionAction
import rtm.SubscriptionKey
import scheduler.SchedulerProvider
import updates.RoundTableDateUpdate

class RoundTableRtmRepositoryImpl @Inject constructor(
    rtmSubscribeService: RtmSubscribeService,
    uuidGenerator: UuidGenerator,
    payloadParser: PayloadParser,
    provider: ServiceStateProvider,
    schedulerProvider: SchedulerProvider
) : RoundTableRtmRepository {

    private val observeContract = RoundTableObserveContract()
    /**
     * A separate manager per repository keeps round-table keys and subscription ids apart from
     * those of sessions and live streams.
     */
    private val subscriptionManager = RtmSubscriptionManager(
        rtmSubscribeService = rtmSubscribeService,
        uuidGenerator = uuidGenerator,
        payloadParser = payloadParser,
        provider = provider,
        schedulerProvider = schedulerProvider,
        rtmObserveContract = observeContract
    )

    override fun observeRoundTableDateUpdates(roundTableId: String): Flow<RoundTableDateUpdate> {
        return subscriptionManager.observeObjectUpdates(roundTableId)
    }

    private class RoundTableObserveContract : RtmObserveContract<RoundTableDateUpdate, RoundTableUpdatePayload> {
        override val parsedType: Class<RoundTableUpdatePayload>
            get() = RoundTableUpdatePayload::class.java

        override fun getSubscriptionAction(key: SubscriptionKey): SubscriptionAction {
            // The request id carried by this action is the one the manager compares with a
            // subscribed response before recording a subscription id.
            return SubscriptionAction.RoundTableSubscribe(key.objectId, key.requestId)
        }

        override fun convertPayload(
            objectId: String,
            payload: RoundTableUpdatePayload
        ): RoundTableDateUpdate {
            // startDate and endDate become startTime and endTime, and the round-table id comes
            // from the subscription key.
            return RoundTableDateUpdate(
                roundTableId = objectId,
                startTime = payload.startDate,
                endTime = payload.endDate
            )
        }
    }
}
