package exhibitor

import javax.inject.Inject

/** Held by ExhibitorRepository for the bookmarked exhibitors; nothing calls a member yet. */
class BookmarkedExhibitorsResponseConverter @Inject constructor()
