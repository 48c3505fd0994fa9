/*
 * A list row is one of two sealed cases. WithEvent pairs the shared Info with EventData.
 * WithoutEvent holds only the Info.
 */
package summary

import com.dravono.apps.core.data.model.BookmarkState

/** An exhibitor as a list shows it: shared info, plus the event's data or the community's root and language. */
sealed class ExhibitorSummary {
    abstract val info: Info

    /**
     * root and language default to null, so rows built for an event can leave them out.
     */
    data class Info(
        val id: String,
        val name: String,
        val description: String?,
        val group: String?,
        val image: String?,
        val groupBy: String?,
        val root: String? = null,
        val language: String? = null,
    )

    /**
     * The bookmark lives here and not in Info, so only rows tied to an event carry one.
     */
    data class EventData(val eventId: String, val bookmarkState: BookmarkState, val booth: String?)

    data class WithEvent(override val info: Info, val eventData: EventData) : ExhibitorSummary()

    data class WithoutEvent(override val info: Info) : ExhibitorSummary()
}
