/*
 * A listed exhibitor, with or without one event's data; both cases expose the common data.
 */
package app.exhibitormodel

sealed class ExhibitorListItem {
    abstract val data: CommonExhibitorData

    data class WithoutEvent(override val data: CommonExhibitorData) : ExhibitorListItem()

    data class WithEvent(override val data: CommonExhibitorData, val eventData: ExhibitorEventData) : ExhibitorListItem()
}
