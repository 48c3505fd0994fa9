/*
 * Response types of the shared-meetings query; AvailableSlot has the same fields as
 * AvailableTimeSlot.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.MeetingWithBasicAgendaConflict
import java.time.ZonedDateTime

/** The meetings that the signed-in user shares with another person of the event, and that person with their free slots. */
class UserMeetingsQuery {
    /**
     * person is nullable, so meetings may arrive with no person to name and no slots to offer.
     */
    data class Data(val meetings: List<MeetingWithBasicAgendaConflict>, val person: Person?)
    data class Person(val firstName: String, val lastName: String, val availableSlots: List<AvailableSlot>)
    data class AvailableSlot(val id: String, val startDate: ZonedDateTime, val endDate: ZonedDateTime)
}
