/*
 * Converts the conflict lists from the session and meeting conflict queries into AgendaConflict
 * values. The two private mappers differ only in the query type they accept. A planning item
 * becomes a SessionConflict, a meeting becomes a MeetingConflict through MeetingDataConverter, and
 * anything else is skipped.
 */
package app.meetings

import com.dravono.apps.android.coreapi.MeetingUserAgendaConflictsQuery
import com.dravono.apps.android.coreapi.SessionUserAgendaConflictsQuery

import javax.inject.Inject

class UserAgendaConflictsConverter @Inject constructor(
        private val meetingDataConverter: MeetingDataConverter,
) {
    private fun toSessionConflict(userAgendaConflict: SessionUserAgendaConflictsQuery.UserAgendaConflict): AgendaConflict? {
        val onCorePlanning = userAgendaConflict.onCore_Planning
        val onCoreMeeting = userAgendaConflict.onCore_Meeting
        // The planning branch is checked first, so an entry with both parts set is treated as a
        // session.
        return when {
            onCorePlanning != null -> AgendaConflict.SessionConflict(onCorePlanning.programBasicInfo)
            onCoreMeeting != null -> AgendaConflict.MeetingConflict(meetingDataConverter.convert(onCoreMeeting.meeting))
            else -> null
        }
    }

    private fun toMeetingConflict(userAgendaConflict: MeetingUserAgendaConflictsQuery.UserAgendaConflict): AgendaConflict? {
        val onCorePlanning = userAgendaConflict.onCore_Planning
        val onCoreMeeting = userAgendaConflict.onCore_Meeting
        return when {
            onCorePlanning != null -> AgendaConflict.SessionConflict(onCorePlanning.programBasicInfo)
            onCoreMeeting != null -> AgendaConflict.MeetingConflict(meetingDataConverter.convert(onCoreMeeting.meeting))
            else -> null
        }
    }

    /**
     * A null list yields an empty list, and entries of neither kind are dropped, so the result can
     * be shorter than the input.
     */
    fun convertMeetingConflicts(userAgendaConflicts: List<MeetingUserAgendaConflictsQuery.UserAgendaConflict>?) =
            userAgendaConflicts.orEmpty().mapNotNull { toMeetingConflict(it) }

    fun convertSessionConflicts(userAgendaConflicts: List<SessionUserAgendaConflictsQuery.UserAgendaConflict>?) =
            userAgendaConflicts.orEmpty().mapNotNull { toSessionConflict(it) }
}
