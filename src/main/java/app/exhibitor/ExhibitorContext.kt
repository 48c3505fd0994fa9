/*
 * Parcelable scope for an exhibitor screen. The parent declares no bookmarkState, so callers
 * branch on the case to read it, and Community takes bookmarkState before its id.
 */
package app.exhibitor

import android.os.Parcelable
import com.dravono.apps.core.data.model.BookmarkState
import kotlinx.parcelize.Parcelize

/** The scope an exhibitor screen is opened in: a community or one of its events, with a bookmark state. */
sealed class ExhibitorContext : Parcelable {
    @Parcelize
    data class Community(val bookmarkState: BookmarkState, val communityId: String) : ExhibitorContext()

    @Parcelize
    data class Event(val eventId: String, val bookmarkState: BookmarkState) : ExhibitorContext()
}
