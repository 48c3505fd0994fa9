/*
 * Converts one page of the notifications query into a NotificationItem, passing the end cursor and
 * next-page flag on for the following request.
 */
package notifications

import com.dravono.apps.android.coreapi.NotificationsQuery
import java.time.ZonedDateTime
import javax.inject.Inject

class NotificationDataConverter @Inject constructor() {
    fun convert(data: NotificationsQuery.Data): NotificationItem = with(data.notifications) {
        // ZonedDateTime.parse throws when createdAt lacks an ISO-8601 offset, so one malformed
        // node fails the whole page.
        NotificationItem(
            nodes.map { NotificationItem.Notification(it.id, it.text, ZonedDateTime.parse(it.createdAt), it.seen) },
            endCursor,
            hasNextPage
        )
    }
}
