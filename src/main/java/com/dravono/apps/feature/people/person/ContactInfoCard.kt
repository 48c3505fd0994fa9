/*
 * Data for the viewer's notes card on a contact, with the meeting origin that the notes card links
 * to; every field may be null.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.core.ui.adapter.tags.TextTag

/** Where a connection was made: at an event, or elsewhere. */
sealed class ConnectionSource {
    /**
     * The view holder shows the title and passes the id to onEventClicked.
     */
    data class Event(val id: String, val title: String) : ConnectionSource()
}

/** The viewer's own notes on a connection: tags, note, rating, and the card's download links. */
data class ContactInfoCard(
    val tags: List<TextTag>?,
    val note: String?,
    val event: ConnectionSource?,
    val notesDate: String?,
    val rating: Float?,
    val downloadCardUrl: String?,
    val exportUrl: String?,
) : PersonCard() {
    /**
     * This is the fixed view type; sorting by viewType puts it after cards with lower numbers.
     */
    override val viewType: Int = 8
}
