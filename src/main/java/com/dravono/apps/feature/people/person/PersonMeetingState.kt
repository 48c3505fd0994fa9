/*
 * Holds a person's meeting status as one of three states: idle, available time slots, or future
 * meetings.
 */
package com.dravono.apps.feature.people.person

import availability.AvailableTimeSlot
import com.dravono.apps.feature.myvisits.meet.MeetingCard
import app.meetings.MeetingDataWithConflictStatus

sealed class PersonMeetingState {
    object Idle : PersonMeetingState()

    data class AvailableSlots(
        val eventId: String,
        val eventPersonId: String,
        val availableSlots: List<AvailableTimeSlot>,
        val meetingCard: MeetingCard
    ) : PersonMeetingState()

    /**
     * Each listed meeting carries its conflict status, and all of them sit under one eventId.
     */
    data class FutureMeetings(val eventId: String, val futureMeetings: List<MeetingDataWithConflictStatus>) :
        PersonMeetingState()
}
