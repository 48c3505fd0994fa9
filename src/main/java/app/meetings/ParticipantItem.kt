/*
 * A participant is either an exhibitor or a user, and each kind exposes a display name, a response
 * status and an id.
 */
package app.meetings

import app.exhibitor.ExhibitorData
import app.exhibitor.PersonViewModel

sealed class ParticipantItem {
  abstract val name: String
  abstract val status: ParticipantStatus
  abstract val id: String

  data class Exhibitor(val exhibitorData: ExhibitorData, override val status: ParticipantStatus, override val id: String) : ParticipantItem() {
    override val name = exhibitorData.name
  }

  data class User(val personData: PersonViewModel, override val status: ParticipantStatus, override val id: String) : ParticipantItem() {
    /**
     * Joined with one space, so an empty first or last name leaves a leading or trailing space.
     */
    override val name = "${personData.firstName} ${personData.lastName}"
  }
}
