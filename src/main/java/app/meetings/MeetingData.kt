/*
 * Holds one meeting in app-level form: its time span, status, place, optional map view, organizer,
 * participants, the current user's own participant entry, optional roundtable, rating and
 * discussion channel. The two finders search the participant list by exhibitor or person id.
 * equals, hashCode and toString cover all thirteen properties, so instances behave as values.
 */
package app.meetings

import com.dravono.apps.android.coreapi.fragment.MeetingPlace
import app.maps.MapEventData

import java.time.ZonedDateTime

class MeetingData(
        val id: String,
        val eventId: String,
        val startDate: ZonedDateTime,
        val endDate: ZonedDateTime,
        val meetingStatus: MeetingStatus?,
        val mapEventView: MapEventData?,
        val meetingPlace: MeetingPlace,
        val meetingOrganizer: ParticipantItem?,
        val meetingParticipants: List<ParticipantItem>,
        val userParticipant: ParticipantItem?,
        val roundtable: Roundtable?,
        val userRating: Double?,
        val discussionChannelId: String?,
) {
    /**
     * Returns the first participant that is an exhibitor with the given exhibitor id, or null when
     * none matches. The cast is to a nullable type, so a miss yields null instead of throwing. The
     * type check in the lambda smart-casts the item so exhibitorData can be read.
     */
    fun findExhibitorParticipant(exhibitorId: String) = meetingParticipants.find {
        it is ParticipantItem.Exhibitor &&
                it.exhibitorData.id == exhibitorId
    } as ParticipantItem.Exhibitor?

    fun findPersonParticipant(personId: String) = meetingParticipants.find {
        // Runs the same search over user participants, matched on personData.id; exhibitor entries
        // are skipped by the type check.
        it is ParticipantItem.User &&
                it.personData.id == personId
    } as ParticipantItem.User?

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeetingData) return false

        if (id != other.id) return false
        if (eventId != other.eventId) return false
        // ZonedDateTime equality also compares the zone, so the same instant written in two
        // different zones makes the meetings unequal.
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (meetingStatus != other.meetingStatus) return false
        if (mapEventView != other.mapEventView) return false
        if (meetingPlace != other.meetingPlace) return false
        if (meetingOrganizer != other.meetingOrganizer) return false
        if (meetingParticipants != other.meetingParticipants) return false
        if (userParticipant != other.userParticipant) return false
        if (roundtable != other.roundtable) return false
        if (userRating != other.userRating) return false
        if (discussionChannelId != other.discussionChannelId) return false

        return true
    }

    override fun hashCode(): Int {
        // Builds the hash with a 31 multiplier over the same properties equals uses, with 0 for
        // each null, so equal instances hash alike.
        var result = id.hashCode()
        result = 31 * result + eventId.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + (meetingStatus?.hashCode() ?: 0)
        result = 31 * result + (mapEventView?.hashCode() ?: 0)
        result = 31 * result + meetingPlace.hashCode()
        result = 31 * result + (meetingOrganizer?.hashCode() ?: 0)
        result = 31 * result + meetingParticipants.hashCode()
        result = 31 * result + (userParticipant?.hashCode() ?: 0)
        result = 31 * result + (roundtable?.hashCode() ?: 0)
        result = 31 * result + (userRating?.hashCode() ?: 0)
        result = 31 * result + (discussionChannelId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MeetingData(id=$id, eventId=$eventId, startDate=$startDate, endDate=$endDate, meetingStatus=$meetingStatus, mapEventView=$mapEventView, meetingPlace=$meetingPlace, meetingOrganizer=$meetingOrganizer, meetingParticipants=$meetingParticipants, userParticipant=$userParticipant, roundtable=$roundtable, userRating=$userRating, discussionChannelId=$discussionChannelId)"
    }
}
