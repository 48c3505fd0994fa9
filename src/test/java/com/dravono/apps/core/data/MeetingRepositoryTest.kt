/*
 * Checks the meeting repository from the application graph, mixing Rx calls with suspend and Flow
 * calls run inside runBlocking. The first test shows that meeting details need a Backend sign-in,
 * then reads participants, agenda conflicts and meeting lists. The second test changes meetings
 * through participation, rating, roundtable and not-held calls, then checks the effects. Meanwhile
 * it collects the ids that getMeetingIds reports.
 */
package com.dravono.apps.core.data

import androidx.test.core.app.ApplicationProvider
import com.dravono.apps.android.leap.LeapApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeetingRepositoryTest {
    private val graph = ApplicationProvider.getApplicationContext<LeapApplication>().graph
    private val repository = graph.meetingRepository

    @Test
    fun detailsConflictsAndMyMeetingsOfTheSignedInUser() = runBlocking {
        // Before sign-in the details call must fail, and the same call succeeds right after.
        repository.getMeetingDetails("m-1").test().assertError(RuntimeException::class.java)
        graph.backend.signIn("ada@leap.test", "harbour")

        val details = repository.getMeetingDetails("m-1").blockingGet()
        assertEquals(2, details.meetingData.meetingParticipants.size)
        assertTrue(details.hasUserAgendaConflicts)
        assertEquals(2, repository.getAgendaConflicts("ev-1", "m-1").first().userAgendaConflicts.size)
        assertEquals(listOf("m-1", "m-3", "m-2"), repository.getMyMeetings("ev-1").blockingFirst().meetings.map { it.id })
        assertEquals(listOf("m-1"), repository.getMeetingsWithUser("u-4", "ev-1", "u-4").first().meetings.map { it.meetingData.id })
        assertEquals(2, graph.sessionConflictsRepository.observeUserAgendaConflicts("ev-1", "ses-1").first()!!.userAgendaConflicts.size)
    }

    @Test
    fun participationRatingNotHeldAndRoundTableChangeTheMeetings() = runBlocking {
        graph.backend.signIn("ada@leap.test", "harbour")
        val changed = mutableListOf<String>()
        // Dispatchers.Unconfined runs the collector on the calling thread until it suspends, so
        // ids land in changed during each repository call. The job is cancelled at the end so the
        // collector does not outlive the test.
        val job = CoroutineScope(Dispatchers.Unconfined).launch { repository.getMeetingIds().collect { changed += it } }

        // Accepting mp-4 must change only meeting m-2. Its returned meetingData must equal a later
        // fresh read of m-2.
        val accepted = repository.updateParticipation("mp-4", going = true)
        assertEquals(listOf("m-2"), changed)
        assertEquals(4.0, repository.sendFeedback("m-1", 4f).meetingData.userRating)
        val first = repository.joinMeetingRoundtable("m-3").blockingGet()
        // Joining m-3 twice gives the same session id, while m-1 cannot be joined.
        assertEquals(first.credentials.sessionId, repository.joinMeetingRoundtable("m-3").blockingGet().credentials.sessionId)
        repository.joinMeetingRoundtable("m-1").test().assertError(RuntimeException::class.java)
        repository.markMeetingAsNotHeld("m-3")

        // After m-3 is marked not held, m-1 has one agenda conflict instead of the two seen in the
        // first test.
        assertEquals(1, repository.getAgendaConflicts("ev-1", "m-1").first().userAgendaConflicts.size)
        assertEquals(accepted.meetingData, repository.getMeetingDetails("m-2").blockingGet().meetingData)
        job.cancel()
    }
}
