/*
 * Decides whether a bookmark state refers to a given exhibitor: the ids must be equal and the
 * contexts must agree.
 */
package exhibitor

import app.exhibitor.BookmarkContext
import app.exhibitor.BookmarkState
import app.exhibitor.EventContext

object BookmarkMatcher {
    /**
     * Exhibitor contexts need an exhibitor bookmark for the same event id; without-event contexts
     * accept any without-event bookmark and compare nothing else.
     */
    private fun matchesContext(context: EventContext, bookmarkContext: BookmarkContext): Boolean = when (context) {
        is EventContext.ExhibitorContext -> bookmarkContext is BookmarkContext.Exhibitor && context.eventId == bookmarkContext.eventId
        is EventContext.EventContextWithoutEvent -> bookmarkContext is BookmarkContext.WithoutEvent
    }

    fun matches(exhibitor: Exhibitor, bookmarkState: BookmarkState): Boolean {
        return exhibitor.id == bookmarkState.id &&
            matchesContext(exhibitor.context, bookmarkState.context)
    }
}
