package community

import javax.inject.Inject

/** Held by CommunityRepository; nothing calls a member yet. */
class CommunityApiToDomainModelConverter @Inject constructor()
