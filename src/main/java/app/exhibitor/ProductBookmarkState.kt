package app.exhibitor

import com.dravono.apps.core.data.model.BookmarkState

/** A product's new bookmark state, in an event (eventId) or in the community (null). */
data class ProductBookmarkState(val productId: String, val eventId: String?, val bookmarkState: BookmarkState)
