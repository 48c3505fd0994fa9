/*
 * Response types of the people view query; every person row, in any list, uses one Node type that
 * wraps BasicEventPersonInfo.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.type.Core_EventPeopleListViewSort

/** A people view of an event: a page of its people, who is online, filters and recommendations. */
class PeopleListQuery {
    data class Data(val view: View, val eventConfig: EventConfig?)
    /**
     * The sort is always present, while viewMode, filters and recommendations may be null.
     */
    data class View(
        val eventPeople: EventPeople,
        val onlinePeople: OnlinePeople,
        val eventPeopleListSort: Core_EventPeopleListViewSort,
        val viewMode: String?,
        val filters: List<Filter>?,
        val recommendations: Recommendations?,
    )
    /**
     * nodes holds one page and totalCount is a separate field, so the two need not match.
     */
    data class EventPeople(val nodes: List<Node>, val pageInfo: PageInfo, val totalCount: Int)
    data class OnlinePeople(val nodes: List<Node>, val totalCount: Int)
    data class Node(val basicEventPersonInfo: BasicEventPersonInfo)
    data class PageInfo(val pageInfoBis: PageInfoBis)
    data class Filter(val eventFilter: EventFilter)
    data class EventFilter(val id: String, val name: String, val values: List<String>)
    data class Recommendations(val recommendedEntities: List<RecommendedEntity>, val totalCount: Int)
    /**
     * A recommendation wraps the same Node type as the lists, so every person row is built one
     * way.
     */
    data class RecommendedEntity(val person: Node)
    /**
     * Optional event settings read along with the view: id, title and a visibility flag.
     */
    data class EventConfig(val id: String, val title: String, val isVisibleAsAttendee: Boolean)
}
