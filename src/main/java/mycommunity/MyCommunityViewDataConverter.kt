package mycommunity

import javax.inject.Inject

/** Held by ProductRepository; nothing in this slice calls a member. */
class MyCommunityViewDataConverter @Inject constructor()
