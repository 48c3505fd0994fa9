package com.dravono.apps.socket.repositories

import rtm.SubscriptionAction
import rtm.SubscriptionKey

/**
 * Defines how to observe real-time updates for a specific RTM object type.
 * Each implementation provides the subscription protocol action and payload parsing logic
 * for a particular entity type (session, round table, live stream).
 *
 * @param T the public domain type returned by [convertPayload] (e.g. [SessionDateUpdate])
 * @param R the wire-format DTO class used for deserialization (e.g. [SessionUpdatePayload])
 */
interface RtmObserveContract<T, R> {
    /** The Java class of [R], used as the type token for [PayloadParser.parse]. */
    val parsedType: Class<R>

    /** Builds the protocol action that subscribes to updates for the given [key]. */
    fun getSubscriptionAction(key: SubscriptionKey): SubscriptionAction

    /** Maps the parsed wire-format payload [payload] to the public domain type [T] for [objectId]. */
    fun convertPayload(objectId: String, payload: R): T
}
