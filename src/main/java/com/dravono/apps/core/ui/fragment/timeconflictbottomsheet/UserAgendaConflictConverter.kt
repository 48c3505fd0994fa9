/*
 * Maps each agenda conflict, one to one and in order, to a schedule row: meetings become meeting
 * items, and sessions become program items for the given event.
 */
package com.dravono.apps.core.ui.fragment.timeconflictbottomsheet

import app.meetings.AgendaConflict
import app.program.factory.Program
import com.dravono.apps.core.ui.adapter.vh.meeting.ScheduleBookedMeeting
import com.dravono.apps.core.ui.adapter.vh.meeting.ScheduleItem
import javax.inject.Inject

/** Turns the agenda's conflicts into the sheet's rows, in order. */
class UserAgendaConflictConverter @Inject constructor() {
    /**
     * A session counts as bookmarked only when withEvent, its bookmark and isBookmarked are all
     * present and true; any null gives false.
     */
    fun convert(eventId: String, conflicts: List<AgendaConflict>): List<ScheduleItem> = conflicts.map {
        when (it) {
            is AgendaConflict.MeetingConflict -> ScheduleItem.MeetingItem(ScheduleBookedMeeting.from(it.meeting))
            is AgendaConflict.SessionConflict -> ScheduleItem.ProgramItem(Program(it.session.id, eventId, it.session.withEvent?.bookmark?.isBookmarked == true), it.session.title)
        }
    }
}
