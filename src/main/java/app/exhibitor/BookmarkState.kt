/*
 * Bookmark records for exhibitors. WithoutEvent is a singleton, and Exhibitor contexts compare
 * equal when their event ids match.
 */
package app.exhibitor

/** Where an exhibitor bookmark is kept: in an event, or in the community without one. */
sealed class BookmarkContext {
    data class Exhibitor(val eventId: String) : BookmarkContext()
    object WithoutEvent : BookmarkContext()
}

/** A bookmark record: the exhibitor's id, whether it is bookmarked, and its context. */
data class BookmarkState(val id: String, val isBookmarked: Boolean, val context: BookmarkContext)
