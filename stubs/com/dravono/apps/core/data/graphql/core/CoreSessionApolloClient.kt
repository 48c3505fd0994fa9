// Stand-in for the event platform's session API client: answers from the in-memory backend.Backend store.
package com.dravono.apps.core.data.graphql.core

import backend.Backend
import backend.meetingFragment
import backend.myMeetings
import backend.str
import com.dravono.apps.android.coreapi.SessionUserAgendaConflictsQuery
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CoreSessionApolloClient(private val backend: Backend) {

    /** The user's meetings that overlap the session in time. */
    fun observeSessionUserAgendaConflicts(eventId: String, sessionId: String): Flow<SessionUserAgendaConflictsQuery.Data> = flow {
        val session = backend.need("sessions", sessionId)
        val start = ZonedDateTime.parse(session.str("startDate"))
        val end = ZonedDateTime.parse(session.str("endDate"))
        val conflicts = backend.myMeetings(eventId)
            .filter { ZonedDateTime.parse(it.str("startDate")) < end && ZonedDateTime.parse(it.str("endDate")) > start }
            .map { SessionUserAgendaConflictsQuery.UserAgendaConflict(null, SessionUserAgendaConflictsQuery.OnCore_Meeting(backend.meetingFragment(it))) }
        emit(SessionUserAgendaConflictsQuery.Data(SessionUserAgendaConflictsQuery.Response(SessionUserAgendaConflictsQuery.WithEvent(conflicts))))
    }
}
