package com.dravono.apps.core.data.model

/** A default bookmark state is not bookmarked. */
val BookmarkState.Known.isBookmarked: Boolean
    get() = this is BookmarkState.Known.Value && value
