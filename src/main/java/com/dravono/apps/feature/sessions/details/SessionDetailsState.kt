/*
 * Plain immutable data for the session page: what it shows, the program known before loading,
 * where it navigates, and the state of a round-table join.
 */
package com.dravono.apps.feature.sessions.details

import app.program.factory.Program
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import java.time.ZonedDateTime

/** What the session page shows. */
data class SessionDetailsState(
    val items: List<SessionItem>,
    val showProgramHint: Boolean,
    val loading: Boolean = false,
    val errorMessage: String? = null,
)

/** The program the page opens with, before its details load. */
data class SimpleProgram(
    val id: String,
    val eventId: String,
    val title: String,
    val startDate: ZonedDateTime?,
    val endDate: ZonedDateTime?,
    val format: ProgramFormat,
)

/** Where the session page sends the user. */
sealed class SessionDetailsAction {
    data class SessionOpened(val eventId: String, val sessionId: String) : SessionDetailsAction()
    /**
     * index picks which of the sessions opens first, like the carousel's position.
     */
    data class OpenSessions(val sessions: List<Program>, val index: Int) : SessionDetailsAction()
    data class OpenUrl(val url: String, val eventId: String?) : SessionDetailsAction()
    data class OpenRecording(val url: String, val title: String, val videoId: String) : SessionDetailsAction()
}

/** A round-table join: pending while asked, then the room to enter, or none when it failed. */
data class RoundTableJoinState(val isPending: Boolean, val info: RoundTableJoinInfo?)

/**
 * Holds everything needed to enter the room once joined: the event, round table and session ids,
 * the user's identity and token, and whether the room is audio only and being recorded.
 */
data class RoundTableJoinInfo(
    val eventId: String,
    val roundTableId: String,
    val sessionId: String,
    val identity: String,
    val token: String,
    val isAudioOnly: Boolean,
    val isRecording: Boolean,
)
