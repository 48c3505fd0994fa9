/*
 * Server messages form a closed set: a confirmation linking a requestId to its subscription id, an
 * update keyed by that subscription id, and an empty message.
 */
package rtm

/** A message from the realtime server. */
sealed class SubscriptionResponse

data class Subscription(val subscriptionId: String)

/** Confirms the subscription asked for by [requestId]. */
data class SubscribedResponse(val requestId: String, val subscription: Subscription) : SubscriptionResponse()

/** An update of the object behind [subscriptionId]; [payload] is its JSON. */
data class DataUpdateResponse(val subscriptionId: String, val payload: String) : SubscriptionResponse()

object EmptyResponse : SubscriptionResponse()
