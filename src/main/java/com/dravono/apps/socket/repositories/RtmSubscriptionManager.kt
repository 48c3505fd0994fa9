/*
 * Turns one shared RTM update stream into per-object Flows. Each call gets its own subscription
 * key and sends a subscribe action when collection starts. It learns its subscription id from the
 * matching subscribed response and then passes on only data updates carrying that id, parsed and
 * converted by the contract. Keys that cannot be sent while disconnected wait in a pending set,
 * and a single connection-state observer resends them once connected. Ending collection
 * unsubscribes the key and, when nothing is pending or subscribed, disposes that observer.
 */
package com.dravono.apps.socket.repositories

import com.dravono.apps.socket.model.DataUpdateResponse
import com.dravono.apps.socket.model.SubscribedResponse
import com.dravono.apps.socket.service.RtmSubscribeService
import com.dravono.apps.socket.service.ServiceStateProvider
import com.dravono.apps.socket.service.UuidGenerator
import connection.ConnectionState
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import parser.PayloadParser
import rtm.EmptyResponse
import rtm.SubscriptionAction
import rtm.SubscriptionKey
import rtm.SubscriptionResponse
import scheduler.SchedulerProvider

/**
 * Generic manager that handles RTM subscribe/unsubscribe flow for any object type
 * (session, live stream, round table).
 *
 * @param T public domain type of updates
 * @param R wire payload type used for deserialization
 */
class RtmSubscriptionManager<T, R>(
    private val rtmSubscribeService: RtmSubscribeService,
    private val uuidGenerator: UuidGenerator,
    private val payloadParser: PayloadParser,
    private val provider: ServiceStateProvider,
    private val schedulerProvider: SchedulerProvider,
    private val rtmObserveContract: RtmObserveContract<T, R>
) {
    private var stateSubscription: Disposable? = null
    /**
     * Maps each key to the subscription id the server assigned, and a key appears here only after
     * its own subscribed response has been seen.
     */
    private val subscriptionIds = linkedMapOf<SubscriptionKey, String>()
    /**
     * Holds keys whose subscribe action has not gone out yet. Insertion order is kept, so retries
     * are sent oldest first.
     */
    private val pendingKeys = linkedSetOf<SubscriptionKey>()

    private object ConnectedStateMapper : Function<ConnectionState, Boolean> {
        override fun apply(t: ConnectionState): Boolean = t is ConnectionState.Connected
    }

    fun observeObjectUpdates(objectId: String): Flow<T> {
        // A fresh request id for each call keeps two observers of the same object apart, each with
        // its own key and subscription.
        val key = SubscriptionKey(objectId = objectId, requestId = uuidGenerator.newUuid())
        val raw = rtmSubscribeService.observeUpdates()
            .onStart { subscribeKey(key) }

        val updates = raw
            .map { response ->
                resolveResponse(
                    response = response,
                    key = key
                )
            }

        return updates
            .onCompletion { removeKey(key) }
            .filterNotNull()
    }

    private fun subscribeKey(key: SubscriptionKey) {
        if (isConnected() && sendSubscribeAction(key)) {
            return
        }
        // While disconnected, or when the send failed, the key waits here; one state observer
        // serves all pending keys.
        pendingKeys.add(key)
        if (stateSubscription == null) {
            startStateObserver()
        }
    }

    private fun removeKey(key: SubscriptionKey) {
        pendingKeys.remove(key)
        subscriptionIds[key]?.let { subscriptionId ->
            sendUnsubscribe(subscriptionId)
            // The id is removed even if the unsubscribe send failed, because sendUnsubscribe
            // swallows its errors.
            subscriptionIds.remove(key)
        }
        stopStateObserverIfIdle()
    }

    private fun resolveResponse(response: SubscriptionResponse, key: SubscriptionKey): T? {
        return when (response) {
            is SubscribedResponse -> handleSubscribed(response, key)
            is DataUpdateResponse -> extractDataUpdate(response, key)
            EmptyResponse -> null
        }
    }

    private fun handleSubscribed(response: SubscribedResponse, key: SubscriptionKey): T? {
        if (response.requestId == key.requestId) {
            subscriptionIds[key] = response.subscription.subscriptionId
        }
        return null
    }

    private fun extractDataUpdate(response: DataUpdateResponse, key: SubscriptionKey): T? {
        val subscriptionId = subscriptionIds[key]
        // Updates for any other subscription on the shared stream, including other keys for the
        // same object, are dropped here.
        if (response.subscriptionId != subscriptionId) {
            return null
        }

        return decodePayload(response, key)
    }

    private fun decodePayload(response: DataUpdateResponse, key: SubscriptionKey): T? {
        // A payload the parser rejects becomes null and is skipped rather than ending the flow.
        val parsed = runCatching {
            payloadParser.parse(response.payload, rtmObserveContract.parsedType)
        }.getOrNull() ?: return null

        return rtmObserveContract.convertPayload(
            objectId = key.objectId,
            payload = parsed
        )
    }

    private fun isConnected(): Boolean = provider.getCurrentState() is ConnectionState.Connected

    private fun startStateObserver() {
        stateSubscription = provider.observeStateChanges()
            .map(ConnectedStateMapper)
            .distinctUntilChanged()
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy { connected ->
                if (!connected) {
                    return@subscribeBy
                }
                // A key whose send fails stays pending for the next connection.
                pendingKeys.removeAll { sendSubscribeAction(it) }
            }
    }

    private fun stopStateObserverIfIdle() {
        // Both collections must be empty, because a key still pending needs this observer to be
        // resent.
        if (subscriptionIds.isEmpty() && pendingKeys.isEmpty()) {
            stateSubscription?.dispose()
            stateSubscription = null
        }
    }

    private fun sendSubscribeAction(key: SubscriptionKey): Boolean {
        // Send failures never surface in the collector's flow; false tells the caller to keep the
        // key pending.
        return runCatching {
            val action = rtmObserveContract.getSubscriptionAction(key)
            rtmSubscribeService.sendAction(action)
        }.isSuccess
    }

    private fun sendUnsubscribe(subscriptionId: String) {
        runCatching {
            rtmSubscribeService.sendAction(
                SubscriptionAction.Unsubscribe(
                    subscriptionId = subscriptionId,
                    requestId = uuidGenerator.newUuid()
                )
            )
        }
    }
}
