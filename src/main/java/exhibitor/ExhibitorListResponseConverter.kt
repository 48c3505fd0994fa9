package exhibitor

import javax.inject.Inject

/** Held by ExhibitorRepository for its exhibitor lists; nothing in this slice calls a member. */
class ExhibitorListResponseConverter @Inject constructor()
