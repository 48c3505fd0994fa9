/*
 * Copies a free time slot's id and its start and end times, unchanged, into a Slot of the given
 * event.
 */
package com.dravono.apps.feature.myvisits.meet

import availability.AvailableTimeSlot
import javax.inject.Inject

/** Turns a person's free time slot into a slot to book in the event. */
class MeetingVisitor @Inject constructor() {
    fun convert(eventId: String, timeSlot: AvailableTimeSlot) =
        Slot(timeSlot.id, eventId, timeSlot.startDate, timeSlot.endDate)
}
