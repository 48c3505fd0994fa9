/*
 * Builds the app's own link to an event screen from the event's id.
 */
package com.dravono.apps.core.ui.utils

/** The app's own links to its screens. */
object DeepLinks {
    fun eventUrl(eventId: String) = "leap://event/$eventId"
}
