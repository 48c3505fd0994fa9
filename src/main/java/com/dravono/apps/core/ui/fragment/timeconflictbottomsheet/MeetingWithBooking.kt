package com.dravono.apps.core.ui.fragment.timeconflictbottomsheet

import app.meetings.MeetingData
import com.dravono.apps.core.ui.adapter.vh.meeting.ScheduleBookedMeeting

/** A conflicting meeting's data together with the agenda row shown for it. */
data class MeetingWithBooking(val meeting: MeetingData, val booking: ScheduleBookedMeeting)
