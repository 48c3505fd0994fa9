/*
 * Response of sending meeting feedback: a nullable result holding the meeting with its
 * agenda-conflict info.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.MeetingWithBasicAgendaConflict

class SendMeetingFeedbackMutation {
    data class Data(val result: Result?)
    data class Result(val meeting: Meeting)
    data class Meeting(val meetingWithBasicAgendaConflict: MeetingWithBasicAgendaConflict)
}
