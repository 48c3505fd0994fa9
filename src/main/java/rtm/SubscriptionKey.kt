/*
 * Data-class equality covers both ids, so the pair works as a map or set key.
 */
package rtm

data class SubscriptionKey(val objectId: String, val requestId: String)
