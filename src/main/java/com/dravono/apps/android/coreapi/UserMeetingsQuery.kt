package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.MeetingWithBasicAgendaConflict

/** The meetings that the signed-in user shares with another person of the event. */
class UserMeetingsQuery {
    data class Data(val meetings: List<MeetingWithBasicAgendaConflict>)
}
