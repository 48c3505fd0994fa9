/*
 * Event-scoped exhibitor data: a non-null, possibly empty list of booth names and the bookmark
 * flag.
 */
package com.dravono.apps.android.coreapi.fragment

data class BasicExhibitorWithEvent(val booths: List<Booth>, val isBookmarked: Boolean) {
    data class Booth(val name: String)
}
