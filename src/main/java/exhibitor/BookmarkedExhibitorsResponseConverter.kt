package exhibitor

import javax.inject.Inject

/** Held by ExhibitorRepository for the bookmarked exhibitors; nothing in this slice calls a member. */
class BookmarkedExhibitorsResponseConverter @Inject constructor()
