/*
 * Parcelable scope an exhibitor is shown in, with bookmarkState exposed on the sealed parent for
 * either case.
 */
package app.exhibitor

import android.os.Parcelable
import com.dravono.apps.core.data.model.BookmarkState
import kotlinx.parcelize.Parcelize

/** Where an exhibitor is shown: inside an event, or without one; each carries its bookmark state. */
sealed class EventContext : Parcelable {
    abstract val bookmarkState: BookmarkState

    @Parcelize
    data class ExhibitorContext(val eventId: String, override val bookmarkState: BookmarkState) : EventContext()

    /**
     * Every parameter has a default, so EventContextWithoutEvent() yields a Known.Default bookmark
     * state with no root and no language.
     */
    @Parcelize
    data class EventContextWithoutEvent(
        override val bookmarkState: BookmarkState = BookmarkState.Known.Default,
        val root: String? = null,
        val language: String? = null,
    ) : EventContext()
}
