/*
 * from builds the title by joining all participants' names with the default ", " separator. The
 * meeting counts as booked only when the user's participant status in the meetings model is
 * CONFIRMED; a missing user participant means not booked.
 */
package com.dravono.apps.core.ui.adapter.vh.meeting

import app.meetings.MeetingData
import app.meetings.ParticipantStatus
import java.time.ZonedDateTime

/** A meeting of the user's agenda: with whom, when, and whether the user has booked (confirmed) it. */
data class ScheduleBookedMeeting(val id: String, val title: String, val startDate: ZonedDateTime, val isBooked: Boolean) {
    companion object {
        fun from(meeting: MeetingData) = ScheduleBookedMeeting(
            meeting.id, meeting.meetingParticipants.joinToString { it.name }, meeting.startDate,
            meeting.userParticipant?.status == ParticipantStatus.CONFIRMED,
        )
    }
}
