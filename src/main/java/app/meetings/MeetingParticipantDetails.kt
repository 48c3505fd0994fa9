/*
 * Holds a meeting's organizer and participants, and uses the user participant's id to split the
 * list into the user's own entry and everyone else.
 */
package app.meetings

data class MeetingParticipantDetails(
    val organizer: ParticipantItem?,
    private val allParticipants: List<ParticipantItem>,
    private val userParticipant: ParticipantItem?
) {

  /**
   * When userParticipant is null, no id matches, so every participant is returned.
   */
  val otherParticipants: List<ParticipantItem>
    get() {
      return allParticipants.filter { it.id != userParticipant?.id }
    }

  /**
   * Returns the list's own entry for that id, or null if there is no user participant or no
   * matching id.
   */
  fun findUserParticipant(): ParticipantItem? {
    return allParticipants.firstOrNull { it.id == userParticipant?.id }
  }

}
