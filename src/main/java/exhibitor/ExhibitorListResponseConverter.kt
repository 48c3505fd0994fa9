package exhibitor

import javax.inject.Inject

/** Held by ExhibitorRepository for its exhibitor lists; nothing calls a member yet. */
class ExhibitorListResponseConverter @Inject constructor()
