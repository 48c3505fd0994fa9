/*
 * Decides organizer status by comparing the organizer's id with the user's or a given
 * participant's id. A missing organizer or organizer id always gives false.
 */
package app.meetings

import javax.inject.Inject

class MeetingOrganizerChecker @Inject constructor() {
    fun isCurrentUserOrganizer(meetingData: MeetingData) =
            meetingData.meetingOrganizer?.id?.let { organizerId ->
                organizerId == meetingData.userParticipant?.id
            } ?: false

    fun isOrganizer(meetingData: MeetingData, participantId: String?) =
            meetingData.meetingOrganizer?.id?.let { organizerId ->
                organizerId == participantId
            } ?: false
}
