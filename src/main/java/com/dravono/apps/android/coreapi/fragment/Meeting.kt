/*
 * A meeting in an event with its zoned time span, status, place and people. The viewer's own
 * participation, rating and discussion channel are separate nullable fields, and the event is
 * reduced to its id and views.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.Core_MeetingStatus
import java.time.ZonedDateTime

data class Meeting(
    val id: String,
    val event: Event,
    val beginsAt: ZonedDateTime,
    val endsAt: ZonedDateTime,
    val status: Core_MeetingStatus,
    val meetingPlace: MeetingPlace,
    val participants: List<Participant>?,
    val organizer: Organizer?,
    val roundtable: Roundtable?,
    val userParticipant: UserParticipant?,
    val userRating: Double?,
    val discussionChannelId: String?,
) {
    data class Event(val id: String, val contents: Contents)
    data class Contents(val views: List<View>)
    /**
     * Each view's mapsEventView may be null, so finding a map view means filtering the list.
     */
    data class View(val mapsEventView: MapsEventView?)
    /**
     * Qualified because the nested MeetingPlace shadows the top-level fragment.
     */
    data class MeetingPlace(val meetingPlace: com.dravono.apps.android.coreapi.fragment.MeetingPlace)
    data class Participant(val meetingParticipant: MeetingParticipant)
    /**
     * Two levels of null: organizer may be absent, or present with a null participant.
     */
    data class Organizer(val meetingParticipant: MeetingParticipant?)
    data class Roundtable(val id: String, val name: String)
    data class UserParticipant(val meetingParticipant: MeetingParticipant)
}
