/*
 * Response of updating meeting participation; the field named meeting holds a Payload, whose own
 * meeting field holds the meeting fragment.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.MeetingWithBasicAgendaConflict

class UpdateMeetingParticipationMutation {
    data class Data(val meeting: Payload)
    data class Payload(val meeting: Meeting)
    data class Meeting(val meetingWithBasicAgendaConflict: MeetingWithBasicAgendaConflict)
}
