/*
 * Bundles an event id, a converted time slot and the person for a meeting selection.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.feature.myvisits.meet.Slot

data class MeetingData(
	val eventId: String,
	val firstAvailableSlot: Slot,
	val person: Person,
)
