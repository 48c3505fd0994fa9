/*
 * The bookmark state used for display, kept apart from the parcelable BookmarkState.
 */
package com.dravono.apps.core.data.model

/** What a bookmark button shows: a known state, or the defaults (no button). */
sealed class BookmarkStateModel {
    data class BookmarkState(val value: Boolean) : BookmarkStateModel()
    object BookmarkStateDefaults : BookmarkStateModel()
}

/**
 * Defined only on the BookmarkState case, so BookmarkStateDefaults has no flag to read.
 */
val BookmarkStateModel.BookmarkState.isBookmarked: Boolean get() = value
