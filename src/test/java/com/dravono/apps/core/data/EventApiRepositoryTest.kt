/*
 * Exercises the event repository from the application's shared graph against the Backend object,
 * and the @Before hook signs in first for every test. Each test calls repository methods that
 * return Rx streams, blocks on the first value, and compares ids, counts or flags with the
 * Backend's data. Some steps change shared state before the next call: the selected community, the
 * selected event id, event visibility, form replies and network capabilities. So the order of
 * calls inside a test matters. The last tests drive the bookmark use case and check which objects
 * the graph shares and which it builds fresh.
 */
package com.dravono.apps.core.data

import aggregation.DateAggregation
import androidx.test.core.app.ApplicationProvider
import app.program.factory.Program
import com.dravono.apps.android.coreapi.type.Core_ReplyFormFieldInput
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.data.model.SelfUser
import da.NotLoggedInException
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import io.reactivex.rxjava3.schedulers.Schedulers
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.net.UnknownHostException
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import programparams.ProgramParams

/**
 * Robolectric lets ApplicationProvider return the LeapApplication and its graph without a device.
 */
@RunWith(RobolectricTestRunner::class)
class EventApiRepositoryTest {
    /**
     * JUnit builds a new test instance for each test method, so these fields are read again for
     * every test.
     */
    private val graph = ApplicationProvider.getApplicationContext<LeapApplication>().graph
    private val repository = graph.eventApiRepository
    /**
     * The program queries reuse these params, except the search query, which builds its own with a
     * search term.
     */
    private val params = ProgramParams("ev-1")

    @Before
    fun signIn() {
        // Signing in on the Backend alone does not fill the session manager. The bookmark test
        // still expects NotLoggedInException until it sets the user and tokens itself.
        graph.backend.signIn("ada@leap.test", "harbour")
    }

    @Test
    fun eventIsStoredWithItsLanguagesAndCommunityLoads() = runBlocking {
        // Reading selectedCommunityData before any community id is stored must throw
        // IllegalArgumentException. Storing the id on the next line is what lets the same getter
        // complete.
        assertThrows(IllegalArgumentException::class.java) { repository.selectedCommunityData }
        graph.preferencesManager.selectedCommunityId = "com-1"
        repository.selectedCommunityData.test().assertComplete()

        // subscribeOn(io) moves the work off the test thread, and blockingFirst waits for the
        // first bundle. The database read below checks that the event was also stored.
        val bundle = repository.getEvent("ev-1", null).subscribeOn(Schedulers.io()).blockingFirst()
        assertEquals("Harbour Summit 2026", bundle.event.title)
        // The stored row must exist, hence the !!. Timezone and attendance are checked on the
        // stored copy, not on the returned bundle.
        val stored = graph.appDatabase.getEventForUpdate("ev-1").subscribeOn(Schedulers.io()).blockingGet()!!
        assertEquals("Europe/Paris", stored.timezone)
        assertTrue(stored.isAttending)
        // Translation languages follow the selected event. They are empty until setSelectedEventId
        // runs, and afterwards they list the event's two languages.
        assertEquals(emptyList<String>(), repository.getTranslationLanguages())
        graph.selectedEventStore.setSelectedEventId("ev-1")
        assertEquals(listOf("EN", "FR"), repository.getTranslationLanguages())
        assertEquals("harbour-summit", repository.fetchEvent("ev-1").slug)
        assertEquals(listOf("com-1"), repository.getCommunityList(null).blockingFirst().items.map { it.id })
    }

    @Test
    fun programWindowAroundNowAndDayFallback() {
        // All three sessions are placed relative to the real clock, so the test holds whenever it
        // runs. One is two days back, one is running now (it started 10 minutes ago and ends in
        // 50), and one is two days ahead.
        val now = ZonedDateTime.now()
        graph.backend.reschedule("session", "ses-1", now.minusDays(2).toString(), now.minusDays(2).plusHours(1).toString())
        graph.backend.reschedule("session", "ses-2", now.minusMinutes(10).toString(), now.plusMinutes(50).toString())
        graph.backend.reschedule("session", "ses-3", now.plusDays(2).toString(), now.plusDays(2).plusHours(1).toString())

        // With no chosen day, no filters and no aggregation, a query at now returns all three
        // sessions in start order as one page. The total is 3 and there is no next page.
        val window = repository.getProgram(params, now, null, emptyList(), null, null).blockingFirst()
        assertEquals(listOf("ses-1", "ses-2", "ses-3"), window.program.items.map { it.programBasicInfo.id })
        assertEquals(3, window.program.totalCount)
        assertFalse(window.program.hasNextPage)
        // A time after the chosen day falls back to that day's first page.
        val day = now.plusDays(2)
        // Worked numbers: day = now + 2 days and the time = day + 3 days = now + 5 days, which is
        // past the chosen day. The result is therefore that day's first page, which holds only
        // ses-3.
        val fallback = repository.getProgram(params, day.plusDays(3), day, emptyList(), DateAggregation("days"), null).blockingFirst()
        assertEquals(listOf("ses-3"), fallback.program.items.map { it.programBasicInfo.id })
        // getProgramInfo reports the total for the same params without a time window, still 3.
        assertEquals(3, repository.getProgramInfo(params).blockingFirst().totalCount)
        // A search term in ProgramParams narrows the list to the single session the Backend
        // matches, ses-2.
        assertEquals(listOf("ses-2"), repository.getProgramList(ProgramParams("ev-1", search = "ports"), null, null, emptyList(), null, null)
            .blockingFirst().program.items.map { it.programBasicInfo.id })
    }

    @Test
    fun sessionPeopleLinksPlaylistAndExhibitors() {
        // Argument order differs between these calls. Speakers take the event id first, while
        // attendees and linked plannings take the session id first and the event id last.
        assertEquals(listOf("u-3", "u-4"), repository.getProgramSpeakers("ev-1", "ses-2", null).blockingFirst().items.map { it.id })
        assertEquals(listOf("u-1", "u-2"), repository.getProgramAttendees("ses-1", null, "ev-1").blockingFirst().items.map { it.id })
        assertEquals(listOf("ses-1"), repository.getProgramLinkedPlannings("ses-2", null, "ev-1").blockingFirst().items.map { it.id })
        // getPlannings counts every session of the event, the same 3 as the program total.
        assertEquals(3, repository.getPlannings("ev-1", null).blockingFirst().totalCount)
        // A fixed instant instead of now keeps the playlist result independent of when the test
        // runs. Only ses-1 is expected for it.
        val june = ZonedDateTime.parse("2026-06-01T00:00:00Z")
        assertEquals(listOf("ses-1"), repository.getProgramPlaylist("view-program", june, "ev-1").blockingGet().map { it.id })
        assertEquals(listOf("Quay Robotics"), repository.getProgramExhibitors("ses-1", "ev-1").blockingFirst().map { it.basicExhibitorInfo.name })
    }

    @Test
    fun exhibitorPeopleCountsLinksAndProducts() {
        // The exhibitor id carries the Exhibitor_ prefix. People, product and session counts are
        // compared as one list, [1, 2, 1], so a mismatch shows all three.
        val count = repository.getExhibitorCount("Exhibitor_ex-1", "ev-1").blockingFirst()
        assertEquals(listOf(1, 2, 1), listOf(count.peopleCount, count.productCount, count.sessionCount))
        assertEquals(listOf("u-4"), repository.getExhibitorPeople("Exhibitor_ex-1", "ev-1", null, 10).blockingFirst().items.map { it.id })
        assertEquals(listOf("Exhibitor_ex-2"), repository.getExhibitorLinkedExhibitors("Exhibitor_ex-1", null, "tide", "ev-1").blockingFirst().items.map { it.basicExhibitorInfo.id })
        // Online people are read by view id rather than by event id.
        assertEquals(listOf("u-2"), repository.getOnlinePeople("view-people", null, 10).blockingFirst().items.map { it.id })
        assertEquals(listOf("pr-1", "pr-2"), repository.getProductRecommendations("view-people", null, null, "ev-1").blockingFirst().items.map { it.id })
    }

    @Test
    fun formsRepliesCalendarAndMySchedule() {
        // A reply naming an unknown field must fail and leave the form unreplied. The next
        // assertion checks this before a valid reply flips hasReplied.
        repository.replyToForm("form-1", listOf(Core_ReplyFormFieldInput("nope", "x"))).test().assertError(RuntimeException::class.java)
        // single() also asserts that ses-1 has exactly one form.
        assertFalse(repository.getSessionForms("ses-1", null).blockingFirst().items.single().hasReplied)
        repository.replyToForm("form-1", listOf(Core_ReplyFormFieldInput("q-1", "Robots"))).test().assertComplete()
        assertTrue(repository.getSessionForms("ses-1", null).blockingFirst().items.single().hasReplied)

        // The regex collects every UID in file order, so the assertion also fixes the order of
        // entries. It expects ses-1 and then the confirmed meetings m-1 and m-3. m-2 is absent,
        // yet getMySchedule below still lists it after them.
        val ical = repository.exportEventCalendar("ev-1", includeConfirmedMeetings = true, includeProgram = true).blockingGet()
        assertEquals(listOf("ses-1", "m-1", "m-3"), Regex("UID:(\\S+)").findAll(ical!!).map { it.groupValues[1] }.toList())
        val schedule = repository.getMySchedule("ev-1").blockingFirst()
        assertEquals(listOf("ses-1"), schedule.sessions.map { it.id })
        assertEquals(listOf("m-1", "m-3", "m-2"), schedule.meetings.map { it.id })
    }

    @Test
    fun communityEventsByStatusVisibilityAndRoundTable() {
        // In com-1, ev-1 counts as upcoming and there are no past events.
        assertEquals(listOf("ev-1"), repository.getUpcomingEvents(null, "com-1").blockingFirst().items.map { it.id })
        assertEquals(0, repository.getPastEvents(null, "com-1").blockingFirst().items.size)
        // Hiding ev-1 removes it from the community's event list, and showing it again restores
        // it, so visibility ends as it started. blockingAwait waits for each change to complete.
        repository.setEventVisibility("ev-1", false).blockingAwait()
        assertEquals(0, repository.getEventsByCommunity("com-1", null).blockingFirst().items.size)
        repository.setEventVisibility("ev-1", true).blockingAwait()
        assertEquals(1, repository.getEventsByCommunity("com-1", null).blockingFirst().items.size)

        // Joining the roundtable of meeting m-3 must return the key expected for ev-1.
        val room = repository.joinRoundtable("m-3").blockingGet()
        assertEquals("key-ev-1", room.apiKey)
    }

    @Test
    fun bookmarkToggleThroughBookmarkProgramUseCase() {
        // Both subscribers attach before any toggle, so they record every change the use case
        // publishes.
        val changes = repository.observeBookmarkChanges().test()
        val updates = graph.programItemAdapter.programUpdates.test()
        // bookmarkProgramUseCase() builds a new object on each call, so this one instance is used
        // throughout.
        val adapter = graph.bookmarkProgramUseCase()

        // This fails because the session manager has no user or tokens yet, even though the
        // Backend is signed in.
        adapter.bookmark(Program("ses-1", "ev-1", isBookmarked = false)).test().assertError(NotLoggedInException::class.java)
        graph.sessionManager.safeSelfUser = SelfUser("u-1", "Ada", "Moreau", "ada@leap.test")
        graph.sessionManager.accessToken = "access"
        graph.sessionManager.refreshToken = "refresh"
        // Once signed in, the toggle still fails with UnknownHostException until the active
        // network reports internet.
        adapter.bookmark(Program("ses-1", "ev-1", isBookmarked = false)).test().assertError(UnknownHostException::class.java)
        val manager = graph.application.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The Robolectric shadows give the active network the internet capability, after which
        // toggles reach the Backend.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        val program = Program("ses-2", "ev-1", isBookmarked = false)
        // A successful toggle emits the flipped program twice and publishes one change pair.
        // Toggling back emits the original twice. These two toggles make the 4 updates counted
        // below, so the two early failures published none.
        adapter.bookmark(program).test().assertValues(program.copy(isBookmarked = true), program.copy(isBookmarked = true))
        changes.assertValues("ses-2" to true)
        adapter.bookmark(program.copy(isBookmarked = true)).test().assertValues(program, program)
        changes.assertValues("ses-2" to true, "ses-2" to false)
        assertEquals(4, updates.values().size)
        // A failed toggle publishes the program back as it was.
        adapter.bookmark(Program("nope", "ev-1", isBookmarked = true)).test().assertError(RuntimeException::class.java)
        assertEquals(Program("nope", "ev-1", isBookmarked = true), updates.values().last())
    }

    @Test
    fun programFactoriesShareOneProgramUpdateStream() {
        // programDetail() must reuse the graph's single programItemAdapter for its update stream
        // and its session list, and also reuse the graph's exhibitor repository.
        // bookmarkProgramUseCase(), by contrast, returns a new object on each call.
        val detail = graph.programDetail()
        assertSame(graph.programItemAdapter, detail.programUpdates)
        assertSame(graph.programItemAdapter, detail.sessions.itemAdapter)
        assertSame(graph.exhibitorRepository, detail.exhibitors)
        assertNotSame(graph.bookmarkProgramUseCase(), graph.bookmarkProgramUseCase())
    }
}
