// Stand-in for the event platform's session API client: answers from the in-memory backend.Backend store.
package com.dravono.apps.core.data.graphql.core

import backend.Backend
import backend.programInfo
import backend.BackendException
import com.dravono.apps.android.coreapi.RateSessionMutation
import backend.meetingFragment
import backend.agendaConflicts
import backend.isMeeting
import backend.bool
import backend.str
import backend.strings
import com.dravono.apps.android.coreapi.SessionDetailsQuery
import com.dravono.apps.android.coreapi.SessionUserAgendaConflictsQuery
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import io.reactivex.rxjava3.core.Observable
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CoreSessionApolloClient(private val backend: Backend) {

    /** The user's bookmarked sessions and meetings that overlap the session in time. */
    fun observeSessionUserAgendaConflicts(eventId: String, sessionId: String): Flow<SessionUserAgendaConflictsQuery.Data> = flow {
        val conflicts = backend.agendaConflicts(backend.need("sessions", sessionId)).filter { it.str("eventId") == eventId }.map {
            if (it.isMeeting()) SessionUserAgendaConflictsQuery.UserAgendaConflict(null, SessionUserAgendaConflictsQuery.OnCore_Meeting(backend.meetingFragment(it)))
            else SessionUserAgendaConflictsQuery.UserAgendaConflict(SessionUserAgendaConflictsQuery.OnCore_Planning(backend.programInfo(it)), null)
        }
        emit(SessionUserAgendaConflictsQuery.Data(SessionUserAgendaConflictsQuery.Response(SessionUserAgendaConflictsQuery.WithEvent(conflicts))))
    }

    /** A session with its speakers, stream or round table, links, recording and exhibitors. */
    fun getSessionDetails(sessionId: String, eventId: String?): Observable<SessionDetailsQuery.Data> = Observable.fromCallable {
        backend.check()
        val row = backend.need("sessions", sessionId)
        val me = backend.signedInUserId
        fun date(o: com.google.gson.JsonObject, name: String) = o.str(name)?.let(ZonedDateTime::parse)
        val event = eventId ?: row.str("eventId")!!
        val basic = ProgramBasicInfo(
            row.str("id")!!, row.str("title")!!, date(row, "startDate"), date(row, "endDate"),
            ProgramBasicInfo.WithEvent(event, me?.let { ProgramBasicInfo.Bookmark(it in row.strings("bookmarkedBy")) }, null),
        )
        val speakers = row.strings("speakerIds").map { id ->
            val user = backend.need("users", id)
            SessionDetailsQuery.Speaker(id, user.str("firstName")!!, user.str("lastName")!!)
        }
        val stream = row.str("liveStreamId")?.let { backend.need("liveStreams", it) }
            ?.let { SessionDetailsQuery.LiveStream(it.str("id")!!, it.str("url"), date(it, "startDate"), date(it, "endDate")) }
        val table = row.str("roundTableId")?.let { backend.need("roundTables", it) }?.let {
            SessionDetailsQuery.RoundTable(
                it.str("id")!!, it.str("id")!!, it.bool("audioOnly"), it.bool("recorded"),
                date(it, "startDate"), date(it, "endDate"),
            )
        }
        val links = row.getAsJsonArray("links")?.map { it.asJsonObject }.orEmpty().map { SessionDetailsQuery.Link(it.str("viewId")!!, it.str("url")!!) }
        val recording = row.getAsJsonObject("recording")?.let { SessionDetailsQuery.Recording(it.str("title")!!, it.str("videoId"), it.str("url")) }
        val exhibitors = row.strings("exhibitorIds").map { exhibitorInfo(backend, backend.need("exhibitors", it), event) }
        SessionDetailsQuery.Data(SessionDetailsQuery.Planning(basic, speakers, stream, table, links, recording, exhibitors))
    }

    /** Keeps the signed-in user's rating (and comment) of the session. */
    suspend fun rateSession(sessionId: String, rate: Float, comment: String?, eventId: String): RateSessionMutation.Data {
        val me = backend.self().str("id")
        val row = backend.need("sessions", sessionId)
        if (row.str("eventId") != eventId) throw BackendException("No session $sessionId in $eventId")
        fun map(name: String) = row.getAsJsonObject(name) ?: com.google.gson.JsonObject().also { row.add(name, it) }
        map("ratings").addProperty(me, rate)
        map("ratingComments").addProperty(me, comment)
        return RateSessionMutation.Data(RateSessionMutation.Session(backend.programInfo(row)))
    }
}
