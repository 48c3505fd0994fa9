/*
 * One meeting with its agenda-conflict info, which is never null in the response.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.MeetingWithBasicAgendaConflict

class MeetingDetailsQuery {
    data class Data(val response: Response)
    data class Response(val meetingWithBasicAgendaConflict: MeetingWithBasicAgendaConflict)
}
