/*
 * Pairs the converted notifications with nextCursor and hasNextPage, which a caller uses to ask
 * for the following page.
 */
package notifications

import java.time.ZonedDateTime

/** A page of the notification center. */
data class NotificationItem(val notifications: List<Notification>, val nextCursor: String?, val hasNextPage: Boolean) {
    data class Notification(val id: String, val text: String, val createdAt: ZonedDateTime, val seen: Boolean)
}
