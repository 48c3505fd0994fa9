/*
 * Immutable request models; a meeting request adds the meeting id and an optional title to the
 * sender and send time that both carry.
 */
package requests

import java.time.ZonedDateTime

data class MeetingRequestModel(val id: String, val senderId: String, val senderName: String, val meetingId: String, val meetingTitle: String?, val sentAt: ZonedDateTime)

data class ConnectionRequestModel(val id: String, val senderId: String, val senderName: String, val sentAt: ZonedDateTime)
