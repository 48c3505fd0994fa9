/*
 * Gathers the user's meetings with one person, that person's profile and their free slots.
 * UserMeetingsQueryConverter builds it from the user-meetings query, handing each meeting to
 * MeetingWithConflictStatusConverter. futureMeetings is recomputed against the current time on
 * every read.
 */
package usermeetings

import app.meetings.MeetingDataWithConflictStatus
import availability.AvailableTimeSlot
import app.meetings.MeetingWithConflictStatusConverter
import com.dravono.apps.android.coreapi.UserMeetingsQuery
import java.time.ZonedDateTime
import javax.inject.Inject

/** The meetings the user has with one person, the person's profile and their free slots. */
data class UserMeetings(
    val meetings: List<MeetingDataWithConflictStatus>,
    val profile: Profile = Profile(),
    val availableSlots: List<AvailableTimeSlot> = emptyList(),
) {
    /** The meetings that have not ended yet. */
    val futureMeetings: List<MeetingDataWithConflictStatus> get() = meetings.filter { it.meetingData.endDate.isAfter(ZonedDateTime.now()) }

    /**
     * The defaults allow an empty profile. The converter below never sets hidden, so converted
     * profiles keep false.
     */
    data class Profile(val hidden: Boolean = false, val firstName: String? = null, val lastName: String? = null)
}

class UserMeetingsQueryConverter @Inject constructor(private val converter: MeetingWithConflictStatusConverter) {
    /**
     * Meetings always come from the query. A null person gives null names and an empty slot list
     * instead of failing.
     */
    fun convert(data: UserMeetingsQuery.Data) = UserMeetings(
        data.meetings.map(converter::convert),
        UserMeetings.Profile(firstName = data.person?.firstName, lastName = data.person?.lastName),
        data.person?.availableSlots.orEmpty().map { AvailableTimeSlot(it.id, it.startDate, it.endDate) },
    )
}
