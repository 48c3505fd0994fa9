/*
 * Wraps a booked meeting as a person card of view type 1, taking its id from the meeting.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.core.ui.adapter.vh.meeting.BookedMeeting

data class BookedMeetingCardWrapper(
    val wrapped: BookedMeeting
) : PersonCard() {
    override val viewType = 1
    override val id: String
        get() = wrapped.id
}
