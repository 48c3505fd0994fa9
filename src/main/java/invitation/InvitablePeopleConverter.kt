package invitation

import javax.inject.Inject

/** Held by MeetingInvitationRepository; nothing in this slice calls a member. */
class InvitablePeopleConverter @Inject constructor()
