/*
 * Checks the exhibitor and locations repositories from the application graph. Booth and bookmark
 * state depend on whether the exhibitor is read in its own event. A location lists only the
 * exhibitors of the given event, and both repositories fail while the Backend is offline.
 * Exhibitor reads are Rx singles, and getLocation is a suspend call run inside runBlocking.
 */
package com.dravono.apps.core.data.repository

import androidx.test.core.app.ApplicationProvider
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.core.data.model.BookmarkState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExhibitorAndLocationsRepositoryTest {
    private val graph = ApplicationProvider.getApplicationContext<LeapApplication>().graph

    @Test
    fun exhibitorCarriesItsBoothOnlyInItsOwnEvent() {
        val exhibitor = graph.exhibitorRepository.getExhibitor("Exhibitor_ex-1", "ev-1").blockingGet()
        assertEquals("Quay Robotics", exhibitor.name)
        assertEquals("Hall A, stand 12", exhibitor.booth)
        // In its own event the bookmark state is a known value, false. In another event it is
        // Known.Default and there is no booth.
        assertEquals(BookmarkState.Known.Value(false), exhibitor.context.bookmarkState)

        val elsewhere = graph.exhibitorRepository.getExhibitor("Exhibitor_ex-1", "ev-other").blockingGet()
        assertNull(elsewhere.booth)
        assertEquals(BookmarkState.Known.Default, elsewhere.context.bookmarkState)
    }

    @Test
    fun locationListsTheExhibitorsOfTheEventStandingThere() = runBlocking {
        val location = graph.locationsRepository.getLocation("ev-1", "Location_loc-2")
        assertEquals("Hall B, stand 3", location.name)
        assertEquals(listOf("Exhibitor_ex-2"), location.exhibitors.map { it.id })
        // ev-2 has no exhibitors at this location, so the list is empty rather than an error.
        assertEquals(emptyList<String>(), graph.locationsRepository.getLocation("ev-2", "Location_loc-2").exhibitors.map { it.id })
    }

    @Test
    fun offlineCallsFail() {
        graph.backend.online = false
        graph.exhibitorRepository.getExhibitor("Exhibitor_ex-1", "ev-1").test().assertError(RuntimeException::class.java)
        // getLocation throws rather than returning an error value, so runCatching turns the
        // failure into a Result to check.
        assertEquals(true, runCatching { runBlocking { graph.locationsRepository.getLocation("ev-1", "Location_loc-1") } }.isFailure)
    }
}
