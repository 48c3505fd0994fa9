/*
 * Joins speaker names with ", " and uses null when there are no speakers. It pairs them with the
 * round table's availability window or, without a round table, the session's start and end.
 */
package sections

import com.dravono.apps.feature.sessions.details.SessionWithDetails
import javax.inject.Inject
import summary.SessionSummary

/** A session's summary: a round table's opening hours where it has one, else the session's dates. */
class SummarySectionGenerator @Inject constructor() {
    fun generateSummary(data: SessionWithDetails): SessionSummary {
        val details = data.details
        val speakers = details.speakers.joinToString(", ") { it.name }.ifEmpty { null }
        return details.roundTable?.let { SessionSummary(it.availableAt, it.availableUntil, speakers) }
            ?: SessionSummary(details.session.startDate, details.session.endDate, speakers)
    }
}
