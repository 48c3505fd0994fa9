package converters

import com.dravono.apps.android.coreapi.PeopleListQuery
import common.ViewMode
import paging.PagedData

/** A people view's content: a page of people, who is online, its filters, sort and display mode. */
sealed class PeopleList {
    abstract val pagination: PagedData<EventPersonItem>
    abstract val online: List<EventPersonItem>
    abstract val onlinePeopleCount: Int
    abstract val filterList: List<PeopleListQuery.EventFilter>?
    abstract val sort: PeopleListViewSort
    abstract val viewMode: ViewMode
}

data class PeopleListWithoutEvent(
    override val pagination: PagedData<EventPersonItem>,
    override val online: List<EventPersonItem>,
    override val onlinePeopleCount: Int,
    override val filterList: List<PeopleListQuery.EventFilter>?,
    override val sort: PeopleListViewSort,
    override val viewMode: ViewMode,
) : PeopleList()

/** In an event the list also has the event and the people recommended to the user. */
data class PeopleListWithEvent(
    override val viewMode: ViewMode,
    override val online: List<EventPersonItem>,
    override val onlinePeopleCount: Int,
    val eventId: String,
    val eventTitle: String,
    val recommendedPeople: List<EventPersonItem>,
    val recommendedPeopleCount: Int,
    override val pagination: PagedData<EventPersonItem>,
    override val sort: PeopleListViewSort,
    override val filterList: List<PeopleListQuery.EventFilter>?,
    val isVisibleAsAttendee: Boolean,
) : PeopleList()
