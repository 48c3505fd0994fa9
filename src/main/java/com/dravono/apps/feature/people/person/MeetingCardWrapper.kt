/*
 * Wraps a MeetingCard as a PersonCard with viewType 2, reusing its id.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.feature.myvisits.meet.MeetingCard

data class MeetingCardWrapper(val wrapped: MeetingCard): PersonCard() {
    override val viewType: Int = 2
    override val id: String
        get() = wrapped.id
}
