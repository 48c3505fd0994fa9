/*
 * Turns RequestInfo records into meeting or connection request models, parsing createdAt in
 * ZonedDateTime.parse's ISO zoned format.
 */
package requests

import com.dravono.apps.android.coreapi.fragment.RequestInfo
import java.time.ZonedDateTime
import javax.inject.Inject

class MeetingRequestConverter @Inject constructor() {
    /**
     * Throws IllegalArgumentException when meetingId is null, and DateTimeParseException when
     * createdAt is not an ISO zoned date-time.
     */
    fun convert(request: RequestInfo) = MeetingRequestModel(
        request.id, request.senderId, request.senderName, requireNotNull(request.meetingId), request.meetingTitle,
        ZonedDateTime.parse(request.createdAt)
    )
}

class ConnectionRequestConverter @Inject constructor() {
    fun convert(request: RequestInfo) =
        ConnectionRequestModel(request.id, request.senderId, request.senderName, ZonedDateTime.parse(request.createdAt))
}
