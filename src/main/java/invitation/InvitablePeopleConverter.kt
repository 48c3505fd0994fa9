package invitation

import javax.inject.Inject

/** Held by MeetingInvitationRepository; nothing calls a member yet. */
class InvitablePeopleConverter @Inject constructor()
