/*
 * A closed set of meeting button modes. MeetingButtonStateGenerator only ever yields the default
 * mode.
 */
package com.dravono.apps.feature.people.person

/** The general card's meeting button: bookable slots, restricted by the event, or the plain default. */
sealed class MeetingButtonState {
    object MeetingButtonStateDefault : MeetingButtonState()
    object Available : MeetingButtonState()
    object Restricted : MeetingButtonState()
}
