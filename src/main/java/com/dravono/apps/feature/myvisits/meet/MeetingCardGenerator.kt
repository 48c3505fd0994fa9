/*
 * Turns a person's free time slots into a meeting card that shows at most three of them, labelled
 * in the given time zone.
 */
package com.dravono.apps.feature.myvisits.meet

import availability.AvailableTimeSlot
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import javax.inject.Inject

/** The card offering a person's first free slots, in the event's zone; none without slots. */
class MeetingCardGenerator @Inject constructor() {
    private val formatter = DateTimeFormatter.ofPattern("EEE d MMM, HH:mm")

    /**
     * Empty input gives null, not an empty card. Five slots give the first three in list order
     * with hasMoreSlots true, and exactly three slots give hasMoreSlots false.
     */
    fun create(fullName: String, slots: List<AvailableTimeSlot>, timeZone: ZoneId): MeetingCard? {
        if (slots.isEmpty()) return null
        return MeetingCard(
            id = "meeting_card",
            title = fullName,
            slots = slots.take(VISIBLE_SLOTS).map {
                MeetingSlot(it.id, formatter.format(it.startDate.withZoneSameInstant(timeZone)))
            },
            hasMoreSlots = slots.size > VISIBLE_SLOTS,
        )
    }

    private companion object {
        const val VISIBLE_SLOTS = 3
    }
}
