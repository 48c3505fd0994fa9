/*
 * Builds the people-list screen model from a PeopleListQuery response, returning an event-scoped
 * or an event-less variant depending on whether an event id is passed. The people page, online
 * people, sort and view mode are converted first by the injected converters. The event variant
 * also reads eventConfig and the recommendations.
 */
package converters

import com.dravono.apps.android.coreapi.PeopleListQuery
import common.PaginationDataConverter
import common.ViewModeConverter
import javax.inject.Inject

class PeopleListMapper @Inject constructor(
    private val viewModeConverter: ViewModeConverter,
    private val eventPeopleConverter: EventPeopleConverter,
    private val paginationDataConverter: PaginationDataConverter,
    private val peopleListViewSortConverter: PeopleListViewSortConverter
) {

    /**
     * Only the nullness of eventId matters here: the event variant takes its id from
     * eventConfig.id, not from this parameter.
     */
    fun mapContent(data: PeopleListQuery.Data, eventId: String?): PeopleList {
        // Wraps the converted people with their page info and total count, so the list can request
        // further pages.
        val peopleListPagination = paginationDataConverter.convert(
            eventPeopleConverter.convert(data.view.eventPeople.nodes.map { it.basicEventPersonInfo }),
            data.view.eventPeople.pageInfo.pageInfoBis,
            data.view.eventPeople.totalCount
        )
        val peopleListOnline = eventPeopleConverter.convert(data.view.onlinePeople.nodes.map { it.basicEventPersonInfo })
        val peopleListViewSort = peopleListViewSortConverter.convert(data.view.eventPeopleListSort)
        val viewMode = viewModeConverter.convert(data.view.viewMode)
        // With no event id, eventConfig and recommendations are ignored entirely.
        return if (eventId == null) {
            PeopleListWithoutEvent(
                pagination = peopleListPagination,
                online = peopleListOnline,
                onlinePeopleCount = data.view.onlinePeople.totalCount,
                filterList = data.view.filters?.map { it.eventFilter },
                sort = peopleListViewSort,
                viewMode = viewMode
            )
        } else {
            // requireNotNull throws IllegalArgumentException when an event id is given but the
            // response has no eventConfig.
            val eventInfo = data.eventConfig.let { requireNotNull(it) }
            // Missing recommendations give an empty list and a count of 0 rather than null.
            PeopleListWithEvent(
                viewMode = viewMode,
                online = peopleListOnline,
                onlinePeopleCount = data.view.onlinePeople.totalCount,
                eventId = eventInfo.id,
                eventTitle = eventInfo.title,
                recommendedPeople = eventPeopleConverter.convert(
                    data.view.recommendations?.recommendedEntities?.map { it.person.basicEventPersonInfo } ?: emptyList()
                ),
                recommendedPeopleCount = data.view.recommendations?.totalCount ?: 0,
                pagination = peopleListPagination,
                sort = peopleListViewSort,
                filterList = data.view.filters?.map { it.eventFilter },
                isVisibleAsAttendee = eventInfo.isVisibleAsAttendee
            )
        }
    }
}
