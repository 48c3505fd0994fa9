/*
 * Represents an agenda row as either a meeting or a program; the program's title defaults to null
 * when the agenda gives no name.
 */
package com.dravono.apps.core.ui.adapter.vh.meeting

import app.program.factory.Program

/** A row of an agenda: a meeting or a session ([title] as the agenda names it). */
sealed class ScheduleItem {
    data class MeetingItem(val meeting: ScheduleBookedMeeting) : ScheduleItem()
    data class ProgramItem(val program: Program, val title: String? = null) : ScheduleItem()
}
