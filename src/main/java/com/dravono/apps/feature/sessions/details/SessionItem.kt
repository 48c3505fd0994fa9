/*
 * Models the session page as a list of typed rows, each with an id. Single rows such as the
 * program, loading, people and exhibitors rows use fixed ids, while stream and program-group rows
 * take the id of what they wrap.
 */
package com.dravono.apps.feature.sessions.details

import app.program.factory.ProgramGroup
import com.dravono.apps.core.data.model.video.UniversalVideoStream
import com.dravono.apps.core.ui.adapter.person.PersonListItem
import com.dravono.apps.core.ui.adapter.program.ProgramButtonState
import java.time.ZonedDateTime
import summary.SessionSummary

/** One row of the session page. */
sealed interface SessionItem {
    /**
     * The id is nullable here, but every row shown returns a non-null id.
     */
    val id: String?
}

/** The session itself: title, summary, dates and its main button. */
data class SessionProgramItem(
    val title: String,
    val stream: UniversalVideoStream? = null,
    val summary: SessionSummary,
    val ended: Boolean = false,
    val buttonState: ProgramButtonState,
    val startDate: ZonedDateTime?,
    val endDate: ZonedDateTime?,
    val refreshing: Boolean? = null,
    val actionState: SessionActionState,
    val description: String? = null,
    val imageUrl: String? = null,
    val hasLiveContent: Boolean,
    val expanded: Boolean,
) : SessionItem {
    override val id: String get() = "program"
}

/** The session's video stream. */
data class SessionStreamItem(val stream: UniversalVideoStream, val refreshVideo: Boolean = true) : SessionItem {
    override val id: String get() = stream.id
    /**
     * startsAt and endsAt read through to stream on each access, so they always match it.
     */
    val startsAt: ZonedDateTime? get() = stream.startsAt
    val endsAt: ZonedDateTime? get() = stream.endsAt
}

/**
 * One shared instance stands for the loading row.
 */
object SessionLoadingItem : SessionItem {
    override val id: String get() = "loading"
}

/** Other programs, such as similar sessions. */
data class ProgramGroupItem(val group: ProgramGroup) : SessionItem {
    /**
     * The row takes the group's id, so groups with different ids are distinct rows.
     */
    override val id: String get() = group.id
}

data class PeopleGroup(val title: String, val people: List<PersonListItem<SessionSpeaker>>)

/** The session's speakers. */
data class SessionPersonItem(val group: PeopleGroup) : SessionItem {
    override val id: String get() = "people"
}

data class ExhibitorGroup(val exhibitors: List<Any>)

/** The exhibitors taking part in the session. */
data class SessionExhibitorItem(val group: ExhibitorGroup) : SessionItem {
    override val id: String get() = "exhibitors"
}

/**
 * None is the only state, so a when over this type needs just that one branch.
 */
sealed class SessionActionState {
    object None : SessionActionState()
}
