/*
 * Agenda conflicts for a session, one level deeper than the meeting version: the list sits under
 * withEvent, which is nullable like the list it holds.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.Meeting
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo

class SessionUserAgendaConflictsQuery {
    data class Data(val response: Response)
    data class Response(val withEvent: WithEvent?)
    /**
     * Callers pass two null checks, first withEvent and then the list, before reading any entries.
     */
    data class WithEvent(val userAgendaConflicts: List<UserAgendaConflict>?)
    /** One entry of the user's agenda that clashes: a session (planning) or a meeting. */
    data class UserAgendaConflict(val onCore_Planning: OnCore_Planning?, val onCore_Meeting: OnCore_Meeting?)
    data class OnCore_Planning(val programBasicInfo: ProgramBasicInfo)
    data class OnCore_Meeting(val meeting: Meeting)
}
