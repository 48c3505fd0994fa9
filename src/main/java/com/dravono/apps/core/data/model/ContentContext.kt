/*
 * The parcelable scope of shown content. It carries either a community id or an event id, so it
 * can be put in a Bundle or an Intent.
 */
package com.dravono.apps.core.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Whether content is shown for a whole community or for one of its events. */
sealed class ContentContext : Parcelable {
    @Parcelize
    data class Community(val communityId: String) : ContentContext()

    @Parcelize
    data class Event(val eventId: String) : ContentContext()
}
