/*
 * Groups what a meeting request needs: the event, the first free slot, and who is asked.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.feature.myvisits.meet.Slot

/** The viewed person's first free slot and who is asked, for a meeting request. */
data class PersonMeetingData(
    val eventId: String,
    val firstAvailableSlot: Slot,
    val availability: MeetingAvailability
)

/**
 * Identifies the person asked by event-person id, person id and display name, with an optional
 * company.
 */
data class MeetingAvailability(
    val eventPersonId: String,
    val personId: String,
    val fullName: String,
    val companyName: String?
)
