/*
 * Delivers session start and end date changes as a Flow. observeSessionDateUpdates hands the
 * session id to a manager built around a private contract. That contract supplies the session
 * subscribe action, the payload class for parsing and the mapping to SessionDateUpdate, while the
 * manager handles connection waits and unsubscribing.
 */
package com.dravono.apps.socket.repositories

import com.dravono.apps.core.data.rtm.SessionRtmRepository
import com.dravono.apps.socket.model.SessionUpdatePayload
import com.dravono.apps.socket.service.RtmSubscribeService
import com.dravono.apps.socket.service.ServiceStateProvider
import com.dravono.apps.socket.service.UuidGenerator
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import parser.PayloadParser
import rtm.SubscriptionAction
import rtm.SubscriptionKey
import scheduler.SchedulerProvider
import updates.SessionDateUpdate

class SessionRtmRepositoryImpl @Inject constructor(
    rtmSubscribeService: RtmSubscribeService,
    uuidGenerator: UuidGenerator,
    payloadParser: PayloadParser,
    provider: ServiceStateProvider,
    schedulerProvider: SchedulerProvider
) : SessionRtmRepository {

    private val observeContract = SessionObserveContract()
    /**
     * The manager lives as long as this repository, and its pending keys and subscription ids
     * cover session subscriptions alone.
     */
    private val subscriptionManager = RtmSubscriptionManager(
        rtmSubscribeService = rtmSubscribeService,
        uuidGenerator = uuidGenerator,
        payloadParser = payloadParser,
        provider = provider,
        schedulerProvider = schedulerProvider,
        rtmObserveContract = observeContract
    )

    override fun observeSessionDateUpdates(sessionId: String): Flow<SessionDateUpdate> {
        return subscriptionManager.observeObjectUpdates(sessionId)
    }

    private class SessionObserveContract : RtmObserveContract<SessionDateUpdate, SessionUpdatePayload> {
        override val parsedType: Class<SessionUpdatePayload>
            get() = SessionUpdatePayload::class.java

        override fun getSubscriptionAction(key: SubscriptionKey): SubscriptionAction {
            // The manager matches the request id in this action against a subscribed response to
            // find this key's subscription id.
            return SubscriptionAction.SessionSubscribe(key.objectId, key.requestId)
        }

        override fun convertPayload(
            objectId: String,
            payload: SessionUpdatePayload
        ): SessionDateUpdate {
            // The session id comes from the key, not the payload, and startDate and endDate become
            // startTime and endTime.
            return SessionDateUpdate(
                sessionId = objectId,
                startTime = payload.startDate,
                endTime = payload.endDate
            )
        }
    }
}
