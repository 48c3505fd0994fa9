/*
 * Returns a copy of an EventContext with its bookmark state set to a known value, keeping the
 * context's subtype and all its other fields.
 */
package app.exhibitor

import com.dravono.apps.core.data.model.BookmarkState
import javax.inject.Inject

class ContextBookmarkUpdater @Inject constructor() {

    fun updateBookmark(bookmarked: Boolean, context: EventContext): EventContext {
        val bookmarkStateValue = BookmarkState.Known.Value(bookmarked)
        return when (context) {
            is EventContext.EventContextWithoutEvent -> context.copy(bookmarkState = bookmarkStateValue)
            is EventContext.ExhibitorContext -> context.copy(bookmarkState = bookmarkStateValue)
        }
    }
}
