package mycommunity

import javax.inject.Inject

/** Held by ProductRepository; nothing calls a member yet. */
class MyCommunityViewDataConverter @Inject constructor()
