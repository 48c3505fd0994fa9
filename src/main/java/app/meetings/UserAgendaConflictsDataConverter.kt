/*
 * Wraps converted conflicts together with their event id, with one entry point per query type;
 * both hand the list to UserAgendaConflictsConverter. The event id is passed in rather than read
 * from the conflicts, and a null conflict list still produces a data object with an empty list.
 */
package app.meetings

import com.dravono.apps.android.coreapi.MeetingUserAgendaConflictsQuery
import com.dravono.apps.android.coreapi.SessionUserAgendaConflictsQuery

import javax.inject.Inject

class UserAgendaConflictsDataConverter @Inject constructor(
    private val userAgendaConflictsConverter: UserAgendaConflictsConverter,
) {
    fun convertMeetingUserAgendaConflicts(
        eventId: String,
        userAgendaConflicts: List<MeetingUserAgendaConflictsQuery.UserAgendaConflict>?,
    ) = UserAgendaConflictsData(
        eventId = eventId,
        userAgendaConflicts = userAgendaConflictsConverter.convertMeetingConflicts(userAgendaConflicts)
    )

    fun convertSessionUserAgendaConflicts(
        eventId: String,
        userAgendaConflicts: List<SessionUserAgendaConflictsQuery.UserAgendaConflict>?,
    ) = UserAgendaConflictsData(
        eventId = eventId,
        userAgendaConflicts = userAgendaConflictsConverter.convertSessionConflicts(userAgendaConflicts)
    )
}
