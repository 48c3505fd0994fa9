/*
 * Each request carries a requestId so that the server's SubscribedResponse can be matched to it.
 * The three subscribe kinds name an object by objectId, while Unsubscribe names an existing
 * subscription.
 */
package rtm

/** A request sent to the realtime server. */
sealed class SubscriptionAction {
    abstract val requestId: String

    data class SessionSubscribe(val objectId: String, override val requestId: String) : SubscriptionAction()
    data class LiveStreamSubscribe(val objectId: String, override val requestId: String) : SubscriptionAction()
    data class RoundTableSubscribe(val objectId: String, override val requestId: String) : SubscriptionAction()
    data class Unsubscribe(val subscriptionId: String, override val requestId: String) : SubscriptionAction()
}
