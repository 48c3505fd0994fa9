// Stand-in for the core GraphQL API's people client: answers from the people (users) of the backend.Backend
// store; an event person's id is their user id.
package com.dravono.apps.core.data.graphql.core

import backend.Backend
import backend.bool
import backend.connectionOf
import backend.eventOfView
import backend.meetingFragment
import backend.participants
import backend.personInfo
import backend.phones
import backend.str
import backend.strings
import backend.userInfo
import com.dravono.apps.android.coreapi.EventPersonQuery
import com.dravono.apps.android.coreapi.PeopleListQuery
import com.dravono.apps.android.coreapi.fragment.AddressFragment
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.fragment.FieldUnion
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.type.Core_EventPeopleListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventPeopleListViewSort
import com.dravono.apps.android.coreapi.type.Core_EventPeopleSortInput
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CorePersonApiClient(private val backend: Backend) {

    private fun <T> query(block: () -> T): Flow<T> = flow { backend.check(); emit(block()) }

    private fun attends(user: JsonObject, eventId: String) = eventId in user.strings("eventIds")

    private fun basicInfo(user: JsonObject) = backend.personInfo(user).copy(userInfo = BasicEventPersonInfo.UserInfo(backend.userInfo(user)))

    fun observeEventPerson(personId: String, eventId: String?): Flow<EventPersonQuery.Data> = query {
        val user = backend.row("users", personId)?.takeIf { eventId == null || attends(it, eventId) }
        EventPersonQuery.Data(user?.let { u ->
            val me = backend.signedInUserId
            val meetings = backend.rows("meetings").filter { m ->
                m.str("eventId") == eventId && backend.participants(m).map { it.str("userId") }.containsAll(listOf(me, personId))
            }
            EventPersonQuery.EventPerson(
                personId, personId, u.str("firstName")!!, u.str("lastName")!!, u.str("jobTitle"), u.str("organization"), u.str("biography"),
                u.str("photoUrl"), null, u.str("email"), u.str("website"),
                phones(u),
                u.getAsJsonObject("address")?.let { AddressFragment(it.str("street"), it.str("postalCode"), it.str("city"), it.str("country")) },
                backend.connectionOf(me, personId)?.let { EventPersonQuery.Connection(it.get("rating")?.takeUnless { r -> r.isJsonNull }?.asDouble, it.str("createdAt")) },
                eventId?.let { EventPersonQuery.Event(it, backend.need("events", it).str("title")!!) },
                u.getAsJsonArray("fields")?.map { it.asJsonObject }.orEmpty().filter { it.str("eventId") == eventId }
                    .map { FieldUnion(it.str("id")!!, it.str("name")!!, it.str("value")) },
                meetings.map(backend::meetingFragment),
            )
        }, backend.signedInUserId?.let { backend.row("users", it) }?.let(backend::userInfo))
    }

    /** The user as a person of the community: one who attends any of its events. */
    fun fetchBasicPersonInfo(userId: String, communityId: String): Flow<BasicEventPersonInfo?> = query {
        val events = backend.rows("events").filter { it.str("communityId") == communityId }.map { it.str("id")!! }
        backend.row("users", userId)?.takeIf { u -> events.any { attends(u, it) } }?.let(::basicInfo)
    }

    fun fetchEventPersonInfo(userId: String, eventId: String): Flow<BasicEventPersonInfo?> =
        query { backend.row("users", userId)?.takeIf { attends(it, eventId) }?.let(::basicInfo) }

    /** A page of [PAGE_SIZE] people of the view's event after the person [after], searched, filtered and sorted. */
    fun observePeopleList(
        eventId: String?, viewId: String, after: String?, search: String?, filters: List<Core_EventPeopleListViewFilterInput>,
        includeFilters: Boolean, includeSelf: Boolean, sort: Core_EventPeopleSortInput?,
    ): Flow<PeopleListQuery.Data> = query {
        val event = eventId?.let { backend.need("events", it) } ?: backend.eventOfView(viewId)
        val me = backend.signedInUserId
        val people = backend.rows("users")
            .filter { attends(it, event.str("id")!!) && (includeSelf || it.str("id") != me) }
            .filter { u -> search == null || listOf("firstName", "lastName", "organization").any { u.str(it)?.contains(search, true) == true } }
            .filter { u -> filters.all { u.str(it.filterId) in it.values } }
            .let { if (sort?.field == Core_EventPeopleListViewSort.NAME) it.sortedBy { u -> "${u.str("lastName")} ${u.str("firstName")}" } else it }
            .let { if (sort?.ascending == false) it.reversed() else it }
        val start = after?.let { cursor -> people.indexOfFirst { it.str("id") == cursor } + 1 } ?: 0
        val page = people.drop(start).take(PAGE_SIZE)
        val pageInfo = PageInfoBis((start + page.size) < people.size, (start > 0), page.firstOrNull()?.str("id"), page.lastOrNull()?.str("id"))
        PeopleListQuery.Data(
            PeopleListQuery.View(
                PeopleListQuery.EventPeople(page.map { PeopleListQuery.Node(basicInfo(it)) }, PeopleListQuery.PageInfo(pageInfo), people.size),
                people.filter { it.bool("online") }.let { online -> PeopleListQuery.OnlinePeople(online.map { PeopleListQuery.Node(basicInfo(it)) }, online.size) },
                sort?.field ?: Core_EventPeopleListViewSort.DEFAULT, null,
                if (includeFilters) emptyList() else null, null,
            ),
            eventId?.let { PeopleListQuery.EventConfig(it, event.str("title")!!, me != null && attends(backend.need("users", me), it)) },
        )
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
