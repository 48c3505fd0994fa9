/*
 * Maps a meeting with its agenda-conflict flag to the BookedMeeting a card shows: participants,
 * date range, place, call availability and the user's status.
 */
package com.dravono.apps.core.ui.adapter.vh.meeting.converters

import app.meetings.MeetingDataWithConflictStatus
import app.meetings.ParticipantStatus as MeetingParticipantStatus
import com.dravono.apps.core.ui.adapter.vh.meeting.ActionStatus
import com.dravono.apps.core.ui.adapter.vh.meeting.BookedMeeting
import com.dravono.apps.core.ui.adapter.vh.meeting.LabelStatus
import com.dravono.apps.core.ui.model.meetings.ActionSection
import java.time.format.DateTimeFormatter
import javax.inject.Inject

/**
 * A future meeting with a person as its card shows it, without the viewed person among the
 * participants; an invitation the user hasn't answered offers accept/decline.
 */
class MeetingViewConverter @Inject constructor() {
    /**
     * The pattern gives the weekday, day, month and 24-hour time in the default locale. The end is
     * appended as its LocalTime string, which is hours and minutes when seconds are zero.
     */
    private val formatter = DateTimeFormatter.ofPattern("EEE d MMM, HH:mm")

    fun convert(eventId: String, futureMeeting: MeetingDataWithConflictStatus, eventPersonId: String): BookedMeeting {
        val meeting = futureMeeting.meetingData
        val pending = meeting.userParticipant?.status == MeetingParticipantStatus.PENDING
        return BookedMeeting(
            id = meeting.id,
            title = meeting.meetingParticipants.joinToString { it.name },
            dateText = "${formatter.format(meeting.startDate)} - ${meeting.endDate.toLocalTime()}",
            hasTimeConflict = futureMeeting.hasUserAgendaConflicts,
            location = meeting.meetingPlace.name,
            isCallEnabled = meeting.discussionChannelId != null,
            participants = meeting.meetingParticipants.filterNot { it.id == eventPersonId }.map { it.name },
            status = if (pending) ActionStatus(ActionSection.Primary) else LabelStatus.None,
        )
    }
}
