/*
 * Turns a fetched Meeting into MeetingData, handing participants, roundtable, status and map view
 * to injected converters. The organizer, every participant entry and the user's own entry are
 * mapped through the same participant mapper, each with the meeting's event id passed alongside.
 */
package app.meetings

import com.dravono.apps.android.coreapi.fragment.Meeting

import javax.inject.Inject

import app.maps.MapEventDataConverter

class MeetingDataConverter @Inject constructor(
        private val participantConverter: ParticipantItemMapper,
        private val roundtableDataConverter: RoundtableDataConverter,
        private val meetingStatusConverter: MeetingStatusConverter,
        private val mapEventDataConverter: MapEventDataConverter,
) {
    private fun findOrganizerParticipant(meetingDetails: Meeting): ParticipantItem? {
        // The organizer is found among the participants by matching ids rather than converted from
        // the organizer field itself. If participants is null or no participant id matches the
        // organizer's id, the result is null.
        val participant = meetingDetails.participants?.find { it.meetingParticipant.id == meetingDetails.organizer?.meetingParticipant?.id }
        return participant?.let { participantConverter.toParticipantItem(it.meetingParticipant, meetingDetails.event.id) }
    }

    fun convert(meetingDetails: Meeting): MeetingData {
        return MeetingData(
                id = meetingDetails.id,
                eventId = meetingDetails.event.id,
                startDate = meetingDetails.beginsAt,
                endDate = meetingDetails.endsAt,
                meetingStatus = meetingStatusConverter.toMeetingStatus(meetingDetails.status),
                meetingPlace = meetingDetails.meetingPlace.meetingPlace,
                mapEventView = meetingDetails.event.contents.views
                        .mapNotNull { it.mapsEventView }
                        .lastOrNull()
                        ?.let { mapEventDataConverter.convert(it) },
                meetingOrganizer = findOrganizerParticipant(meetingDetails),
                meetingParticipants = meetingDetails.participants?.mapNotNull {
                    participantConverter.toParticipantItem(it.meetingParticipant, meetingDetails.event.id)
                }.orEmpty(),
                roundtable = meetingDetails.roundtable?.let {
                    roundtableDataConverter.convert(it)
                },
                userParticipant = meetingDetails.userParticipant?.let {
                    participantConverter.toParticipantItem(it.meetingParticipant, meetingDetails.event.id)
                },
                userRating = meetingDetails.userRating,
                discussionChannelId = meetingDetails.discussionChannelId,
        )
    }
}
