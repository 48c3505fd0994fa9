package usermeetings

import app.meetings.MeetingDataWithConflictStatus
import app.meetings.MeetingWithConflictStatusConverter
import com.dravono.apps.android.coreapi.UserMeetingsQuery
import javax.inject.Inject

/** The meetings the user has with one person. */
data class UserMeetings(val meetings: List<MeetingDataWithConflictStatus>)

class UserMeetingsQueryConverter @Inject constructor(private val converter: MeetingWithConflictStatusConverter) {
    fun convert(data: UserMeetingsQuery.Data) = UserMeetings(data.meetings.map(converter::convert))
}
