/*
 * Wraps the API flag so that it always becomes a known value, never Unknown or Default.
 */
package com.dravono.apps.core.data.model

import javax.inject.Inject

/** Turns the API's bookmark flag into a [BookmarkState]. */
class BookmarkApiConverter @Inject constructor() {
    fun convert(isBookmarked: Boolean): BookmarkState = BookmarkState.Known.Value(isBookmarked)
}
