package community

import javax.inject.Inject

/** Held by CommunityRepository; nothing in this slice calls a member. */
class CommunityApiToDomainModelConverter @Inject constructor()
