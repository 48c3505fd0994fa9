/*
 * Turns one server participant record into a User or Exhibitor item, converting its person or
 * exhibitor data for the given event. Both kinds get their status from ParticipantStatusConverter
 * and keep participant.id as their id.
 */
package app.meetings

import app.exhibitor.BasicExhibitorDataConverter
import app.exhibitor.PersonDataConverter
import com.dravono.apps.android.coreapi.fragment.MeetingParticipant
import javax.inject.Inject

class ParticipantItemMapper @Inject constructor(
    private val exhibitorDataConverter: BasicExhibitorDataConverter,
    private val personDataConverter: PersonDataConverter,
    private val statusConverter: ParticipantStatusConverter,
) {

  fun toParticipantItem(
      participant: MeetingParticipant,
      eventId: String
  ): ParticipantItem? {
    val user = participant.person
    val exhibitor = participant.exhibitor
    val status = participant.status

    // A person takes precedence, so a record that has both a person and an exhibitor becomes a
    // User.
    return when {
      user != null -> {
        ParticipantItem.User(
            personDataConverter.toPersonData(
              user.basicEventPersonInfo,
              eventId
            ),
            statusConverter.toParticipantStatus(status),
            participant.id
        )
      }
      exhibitor != null -> {
        ParticipantItem.Exhibitor(
            exhibitorDataConverter.toExhibitorDataWithoutEvent(
                exhibitor.basicExhibitorInfo,
                eventId
            ),
            statusConverter.toParticipantStatus(status),
            participant.id
        )
      }

      else -> null
    }
  }

}
