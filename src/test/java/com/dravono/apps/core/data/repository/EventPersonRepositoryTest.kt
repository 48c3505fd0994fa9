/*
 * Checks the event person repository: observing one person with or without an event, and observing
 * people lists with paging, search, filters, sorting and the online list. Each observe call
 * returns a Flow, and the tests take its first value inside runBlocking after a Backend sign-in.
 * The result type depends on the arguments. An event id gives a detailed person or a list with
 * event data, a null event id gives the simpler types, and an unknown person gives null.
 */
package com.dravono.apps.core.data.repository

import androidx.test.core.app.ApplicationProvider
import com.dravono.apps.android.coreapi.type.Core_EventPeopleListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventPeopleListViewSort
import com.dravono.apps.android.coreapi.type.Core_EventPeopleSortInput
import com.dravono.apps.android.leap.LeapApplication
import converters.PeopleListWithEvent
import converters.PeopleListWithoutEvent
import converters.PresenceStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import person.EventPersonDetailed
import person.EventPersonSimple

@RunWith(RobolectricTestRunner::class)
class EventPersonRepositoryTest {
    private val graph = ApplicationProvider.getApplicationContext<LeapApplication>().graph
    private val repository = graph.eventPersonRepository

    @Test
    fun aPersonIsObservedWithTheirEventFieldsAndSharedMeetings() = runBlocking {
        graph.backend.signIn("ada@leap.test", "harbour")
        // With an event id the person comes back as EventPersonDetailed, carrying the event name
        // and the connection rating. The cast fails the test otherwise.
        val bo = repository.observePerson("u-2", "ev-1").first() as EventPersonDetailed
        assertEquals(listOf("Harbour Summit 2026", 4.0), listOf(bo.event.name, bo.profile.connection!!.rating))
        assertTrue(bo.meetingsHistory.isNotEmpty())
        val ada = repository.observePerson("u-1", "ev-1").first() as EventPersonDetailed
        assertEquals(listOf("Port logistics", "+33 6 12 34 56 78"), listOf(ada.customFields.single().value, ada.profile.mobilePhone))
        // With a null event id the same person comes back as EventPersonSimple.
        assertTrue(repository.observePerson("u-2", null).first() is EventPersonSimple)
        assertNull(repository.observePerson("nobody", "ev-1").first())
        // getEventPersonInfo is keyed by event and getBasicPersonInfo by community. Both may
        // return null, hence the !!.
        assertEquals("Cy", repository.getEventPersonInfo("u-3", "ev-1")!!.firstName)
        assertEquals("Di", repository.getBasicPersonInfo("u-4", "com-1")!!.firstName)
    }

    @Test
    fun peopleListsAreSearchedSortedFilteredAndPaged() = runBlocking {
        graph.backend.signIn("ada@leap.test", "harbour")
        val byName = Core_EventPeopleSortInput(Core_EventPeopleListViewSort.NAME)
        // The two booleans are passed positionally. Here they give the first page sorted by name,
        // with a total of 3 and isVisibleAsAttendee true.
        val list = repository.observePeopleList("ev-1", "view-people", null, null, emptyList(), true, false, byName).first() as PeopleListWithEvent
        assertEquals(listOf("Lind", "Ortega", "Park"), list.pagination.edgesContent.map { it.lastName })
        assertEquals(listOf(3, true), listOf(list.pagination.pageInfo.total, list.isVisibleAsAttendee))
        // With u-3 as the cursor argument only the last of the three names remains, and
        // hasPreviousPage is true.
        val after = repository.observePeopleList("ev-1", "view-people", "u-3", null, emptyList(), false, true, byName).first()
        assertEquals(listOf("Park"), after.pagination.edgesContent.map { it.lastName })
        assertTrue(after.pagination.pageInfo.hasPreviousPage)
        // Search text with no event id yields a PeopleListWithoutEvent holding only u-2.
        val searched = repository.observePeopleList(null, "view-people", null, "LIN", emptyList(), false, true, null).first()
        assertTrue(searched is PeopleListWithoutEvent)
        assertEquals(listOf("u-2"), searched.pagination.edgesContent.map { it.id })
        // A jobTitle filter of Speaker leaves only u-3.
        val filtered = repository.observePeopleList(null, "view-people", null, null, listOf(Core_EventPeopleListViewFilterInput("jobTitle", listOf("Speaker"))), false, true, null).first()
        assertEquals(listOf("u-3"), filtered.pagination.edgesContent.map { it.id })
    }

    @Test
    fun theOnlineListHoldsThePeopleOnlineNow() = runBlocking {
        graph.backend.signIn("ada@leap.test", "harbour")
        // userInfo may be null, hence the safe call. Only u-2 is expected, with status ONLINE.
        val list = repository.observePeopleList("ev-1", "view-people", null, null, emptyList(), false, false, null).first()
        assertEquals(listOf("u-2" to PresenceStatus.ONLINE), list.online.map { it.id to it.userInfo?.presenceStatus })
    }
}
