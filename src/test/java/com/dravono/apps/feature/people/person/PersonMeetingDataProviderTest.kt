/*
 * Reads the first value of PersonMeetingDataProvider.observeUserMeetingData after signing in on
 * the backend, seeding session tokens and caching ev-1 as attended. The state it emits depends on
 * whose profile it is, whether the cached event is attended, whether a session exists, and whether
 * a shared meeting has not yet ended. It is FutureMeetings when one is upcoming, AvailableSlots
 * otherwise, and Idle when any of these conditions fails.
 */
package com.dravono.apps.feature.people.person

import androidx.test.core.app.ApplicationProvider
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.core.data.db.room.model.event.Event
import com.dravono.apps.data.model.SelfUser
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class PersonMeetingDataProviderTest {
    private val graph = ApplicationProvider.getApplicationContext<LeapApplication>().graph
    private val provider = graph.personMeetingDataProvider

    @Before
    fun signInAndAttend() {
        graph.backend.signIn("ada@leap.test", "harbour")
        graph.sessionManager.safeSelfUser = SelfUser("u-1", "Ada", "Moreau", "ada@leap.test")
        graph.sessionManager.accessToken = "access"
        graph.sessionManager.refreshToken = "refresh"
        cache(Event("ev-1", "Harbour Summit 2026", "Europe/Paris", false, false, isAttending = true))
    }

    /**
     * Upserts the event row and then fetches it through the repository on the io scheduler,
     * blocking until done, so the repository holds this version before the provider is queried.
     */
    private fun cache(event: Event) {
        graph.appDatabase.upsertEvent(event).andThen(graph.eventRepository.fetchEvent(event.id))
            .subscribeOn(Schedulers.io()).blockingGet()
    }

    @Test
    fun sharedMeetingsNotEndedYetAreShownElseThePersonsFreeSlots() = runBlocking {
        val slots = provider.observeUserMeetingData("u-4", "ev-1", "ep-4").first() as PersonMeetingState.AvailableSlots // m-1 ended in June
        // The slots card is titled with the person's full name.
        assertEquals("Di Park", slots.meetingCard.title)
        // Moving m-1's end date one day into the future on the backend makes it a shared meeting
        // that has not ended, so a fresh query switches to FutureMeetings.
        graph.backend.need("meetings", "m-1").addProperty("endDate", ZonedDateTime.now().plusDays(1).toString())
        val state = provider.observeUserMeetingData("u-4", "ev-1", "ep-4").first() as PersonMeetingState.FutureMeetings
        assertEquals(listOf("m-1"), state.futureMeetings.map { it.meetingData.id })
    }

    @Test
    fun ownProfileUnattendedEventOrSignedOutShowNothing() = runBlocking {
        // u-1 is the signed-in user, so their own profile yields Idle even though the event is
        // attended.
        assertSame(PersonMeetingState.Idle, provider.observeUserMeetingData("u-1", "ev-1", "ep-1").first())
        // Re-caching ev-1 without isAttending leaves it unattended, so another person's profile
        // also yields Idle.
        cache(Event("ev-1", "Harbour Summit 2026", null, false, false))
        assertSame(PersonMeetingState.Idle, provider.observeUserMeetingData("u-4", "ev-1", "ep-4").first())
        // After logout, with no event id given, the provider emits Idle; assertSame holds because
        // the same Idle instance is returned every time.
        graph.sessionManager.notifyLoggedOut(isSessionRevoked = false)
        assertSame(PersonMeetingState.Idle, provider.observeUserMeetingData("u-4", null, "ep-4").first())
    }
}
