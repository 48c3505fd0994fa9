package exhibitorsection

import exhibitor.Exhibitor

/** A titled list of exhibitors, of which the first visibleCount are shown. */
data class ExhibitorSection(val title: String, val exhibitors: List<Exhibitor>, val visibleCount: Int)
