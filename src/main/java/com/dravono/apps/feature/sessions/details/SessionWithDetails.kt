/*
 * Groups what a session page needs: the session with its bookmark, an optional round table, links,
 * recording, speakers and exhibitors, plus its stream and format.
 */
package com.dravono.apps.feature.sessions.details

import com.dravono.apps.core.data.model.BookmarkState
import app.people.model.ConnectionState
import com.dravono.apps.core.data.model.video.UniversalVideoStream
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import exhibitor.Exhibitor
import java.time.ZonedDateTime
import roundtable.RoundTableType

/** A session as its page shows it, with its stream and format. */
data class SessionWithDetails(
    val details: SessionDetails,
    val stream: UniversalVideoStream?,
    val format: SessionFormat,
)

data class SessionFormat(val type: ProgramFormat)

/**
 * Because roundTable is nullable, and the video inside the recording is too, a session can lack
 * either one.
 */
data class SessionDetails(
    val session: SessionInfo,
    val roundTable: RoundTableInfo?,
    val links: List<SessionLink>,
    val recording: SessionRecording,
    val isLive: Boolean,
    val speakers: List<SessionSpeaker>,
    val exhibitors: List<Exhibitor>,
)

/**
 * Both dates may be null, so any code that uses them must handle a missing start or end.
 */
data class SessionInfo(
    val id: String,
    val title: String,
    val startDate: ZonedDateTime?,
    val endDate: ZonedDateTime?,
    val bookmark: SessionBookmark?,
)

data class SessionBookmark(val state: BookmarkState?)

data class RoundTableInfo(
    val id: String,
    val roomId: String,
    val type: RoundTableType,
    val isBeingRecorded: Boolean,
    val availableAt: ZonedDateTime?,
    val availableUntil: ZonedDateTime?,
)

data class SessionLink(val view: LinkView, val url: String)

data class LinkView(val id: String)

data class SessionRecording(val title: String, val video: RecordingVideo?)

data class RecordingVideo(val url: String, val id: String)

/** A speaker of the session, with how the user is connected to them. */
data class SessionSpeaker(val id: String, val name: String, val status: ConnectionState?) {
    /**
     * Compares ids only, so name and status play no part in the match.
     */
    fun matches(personId: String): Boolean = id == personId
    /**
     * Returns a copy with the new status and leaves this speaker unchanged, as a data class copy
     * does.
     */
    fun withStatus(status: ConnectionState): SessionSpeaker = copy(status = status)
}
