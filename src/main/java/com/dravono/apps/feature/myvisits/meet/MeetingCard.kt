/*
 * Holds a meeting card's title, its slot buttons and whether more slots exist; each slot pairs an
 * id with its shown label.
 */
package com.dravono.apps.feature.myvisits.meet

/** The free meeting slots that can be booked with a person. */
data class MeetingCard(
    val id: String,
    val title: String,
    val slots: List<MeetingSlot>,
    val hasMoreSlots: Boolean = false,
)

data class MeetingSlot(val id: String, val label: String)
