/*
 * Maps one UserMeetings snapshot to a PersonMeetingState. It picks, in priority order, Idle for a
 * hidden profile, the future meetings, or a card of available slots built by MeetingCardGenerator,
 * falling back to Idle when no card is built.
 */
package com.dravono.apps.feature.people.person.meeting

import com.dravono.apps.core.data.model.timezone.TimezoneSetting
import com.dravono.apps.feature.myvisits.meet.MeetingCardGenerator
import com.dravono.apps.feature.people.person.PersonMeetingState
import javax.inject.Inject
import usermeetings.UserMeetings

class UserMeetingDataConverter @Inject constructor(
    private val meetingCardGenerator: MeetingCardGenerator,
) {

    fun convert(
        eventId: String,
        eventPersonId: String,
        userMeetingsData: UserMeetings,
        timezoneSetting: TimezoneSetting,
    ): PersonMeetingState {
        // Branch order matters: a hidden profile yields Idle even when future meetings exist, and
        // future meetings take precedence over available slots.
        return when {
            userMeetingsData.profile.hidden -> PersonMeetingState.Idle
            userMeetingsData.futureMeetings.isNotEmpty() -> PersonMeetingState.FutureMeetings(
                eventId = eventId,
                futureMeetings = userMeetingsData.futureMeetings,
            )
            else -> {
                // Missing names become empty strings, so both null gives a single space, and
                // firstName "X" with a null lastName gives "X " with a trailing space.
                val profileFullName = "${userMeetingsData.profile.firstName.orEmpty()}" +
                    " ${userMeetingsData.profile.lastName.orEmpty()}"
                val meetingCard = meetingCardGenerator.create(
                    fullName = profileFullName,
                    slots = userMeetingsData.availableSlots,
                    timeZone = timezoneSetting.timezone,
                )
                // AvailableSlots is produced only when the generator returns a card; a null card,
                // whatever the slots list holds, falls back to Idle.
                if (meetingCard != null) {
                    PersonMeetingState.AvailableSlots(
                        eventId = eventId,
                        eventPersonId = eventPersonId,
                        availableSlots = userMeetingsData.availableSlots,
                        meetingCard = meetingCard,

                    )
                } else {
                    PersonMeetingState.Idle
                }
            }
        }
    }
}
