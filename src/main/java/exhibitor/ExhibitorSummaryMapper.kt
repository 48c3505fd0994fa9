/*
 * Turns an ExhibitorSummary into an Exhibitor. The event-dependent fields, context and booth, are
 * picked per summary case into a private pair and then destructured. The remaining fields come
 * from the summary's shared info.
 */
package exhibitor

import app.exhibitor.EventContext
import summary.ExhibitorSummary
import javax.inject.Inject

class ExhibitorSummaryMapper @Inject constructor() {

    fun toExhibitor(exhibitorSummary: ExhibitorSummary): Exhibitor {
        // Event summaries give an ExhibitorContext with their event id, bookmark state and booth;
        // summaries without an event give a context built from the info's root and language, and
        // no booth.
        val (context, booth) = when (exhibitorSummary) {
            is ExhibitorSummary.WithEvent -> {
                val exhibitorSummaryWithEvent = exhibitorSummary.eventData
                EventSpecificData(
                    context = EventContext.ExhibitorContext(
                        eventId = exhibitorSummaryWithEvent.eventId,
                        bookmarkState = exhibitorSummaryWithEvent.bookmarkState
                    ),
                    booth = exhibitorSummaryWithEvent.booth
                )
            }
            is ExhibitorSummary.WithoutEvent -> {
                EventSpecificData(
                    context = EventContext.EventContextWithoutEvent(
                        root = exhibitorSummary.info.root,
                        language = exhibitorSummary.info.language
                    ),
                    booth = null
                )
            }
        }
        return Exhibitor(
            id = exhibitorSummary.info.id,
            name = exhibitorSummary.info.name,
            description = exhibitorSummary.info.description,
            booth = booth,
            group = exhibitorSummary.info.group,
            image = exhibitorSummary.info.image,
            groupBy = exhibitorSummary.info.groupBy,
            context = context
        )
    }

    /**
     * Holds the two per-case results so the when expression can return both.
     */
    private data class EventSpecificData(
        val context: EventContext,
        val booth: String?
    )
}
