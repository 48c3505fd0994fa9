/*
 * A program entry; the times and the event data default to null, so it can be built from id and
 * title alone.
 */
package com.dravono.apps.android.coreapi.fragment

import java.time.ZonedDateTime

data class ProgramBasicInfo(
    val id: String,
    val title: String,
    val beginsAt: ZonedDateTime? = null,
    val endsAt: ZonedDateTime? = null,
    val withEvent: WithEvent? = null,
) {
    data class WithEvent(val eventId: String, val bookmark: Bookmark?, val evaluation: Float?)
    data class Bookmark(val isBookmarked: Boolean)
}
