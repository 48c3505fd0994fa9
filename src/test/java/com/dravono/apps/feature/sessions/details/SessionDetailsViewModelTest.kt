/*
 * Drives SessionDetailsViewModel from the application's graph against the graph's in-process
 * backend, with a clock the tests move by changing now. IO work runs on the trampoline, and the
 * connectivity shadow reports internet, so loads finish inline. idle() then drains the main
 * looper. open() runs the view model's start order (event id, action observer, init, onStart,
 * loadData) and returns a fully loaded model. Tests read currentState items, the collected
 * actions, statusRelay values and the recorded analytics events. Tests that need delayed answers
 * swap in a TestScheduler and restore the trampoline afterwards.
 */
package com.dravono.apps.feature.sessions.details

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.program.factory.Program
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.core.common.DateProvider
import com.dravono.apps.core.data.model.BookmarkState
import com.dravono.apps.core.ui.adapter.person.PersonListItem
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.core.ui.adapter.program.ProgramListType
import com.dravono.apps.data.model.SelfUser
import app.exhibitor.EventContext
import app.people.model.ConnectionState
import com.dravono.apps.tracking.RecordingAnalytics
import exhibitor.Exhibitor
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class SessionDetailsViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<LeapApplication>()
    private val graph = app.graph
    /**
     * A var read by the clock on every now() call, so a test moves time by assigning it.
     */
    private var now = ZonedDateTime.parse("2026-06-10T09:30:00Z")
    private val clock = object : DateProvider() {
        override fun now(): ZonedDateTime = now
    }
    private val actions = mutableListOf<SessionDetailsAction>()
    /**
     * The graph's analytics is a RecordingAnalytics; each event becomes a name-to-params pair so
     * it can be compared with plain maps.
     */
    private val events get() = (graph.analytics as RecordingAnalytics).events.map { it.name to it.params }

    @Before
    fun trampoline() {
        // The trampoline runs IO-scheduled Rx work on the calling thread, so results are in place
        // when a call returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Gives the active network the internet capability, so code asking ConnectivityManager for
        // it sees the device as online.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @After
    fun reset() = RxJavaPlugins.reset()

    /**
     * Runs every task queued on the main looper, such as LiveData posts, before assertions read
     * state.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun date(text: String) = ZonedDateTime.parse(text)

    /**
     * Signs in to the backend and stores both tokens and the self user; the id u-1 is the one the
     * assertions look for.
     */
    private fun signIn() {
        val (access, refresh) = graph.backend.signIn("ada@leap.test", "harbour")
        graph.sessionManager.accessToken = access
        graph.sessionManager.refreshToken = refresh
        graph.sessionManager.safeSelfUser = SelfUser("u-1", "Ada", "Moreau", "ada@leap.test")
    }

    private fun open(id: String, format: ProgramFormat): SessionDetailsViewModel = graph.sessionDetailsViewModel(clock).apply {
        eventId = "ev-1"
        // Inside apply, actions resolves to the view model's LiveData; each emitted action is
        // appended to the test's own list through the labelled this.
        actions.observeForever { this@SessionDetailsViewModelTest.actions += it }
        // Only the id, event id and format matter here; the title is empty and the rest is loaded
        // from the backend.
        init(SimpleProgram(id, "ev-1", "", null, null, format))
        onStart()
        loadData(true)
        idle()
    }

    /**
     * single() fails unless exactly one item of type T is present.
     */
    private inline fun <reified T : SessionItem> SessionDetailsViewModel.item(): T = currentState.items.filterIsInstance<T>().single()

    @Test
    fun detailsLoadFromTheBackendAndFollowLiveDateChanges() {
        signIn()
        val model = open("ses-1", ProgramFormat.LIVE_STREAM)
        // The live-stream row, keyed by its stream id, comes before the program, people and
        // exhibitors rows.
        assertEquals(listOf("ls-1", "program", "people", "exhibitors"), model.currentState.items.map { it.id })
        assertEquals("Opening keynote", model.item<SessionProgramItem>().title)
        assertEquals("Quay Robotics", (model.item<SessionExhibitorItem>().group.exhibitors.single() as Exhibitor).name)
        // Starts following backend changes; idle() lets the subscription attach before the
        // reschedules below.
        model.startObserving()
        idle()

        // Only the session's end changes here, while the stream below changes only its start; each
        // null leaves that side as it was.
        graph.backend.reschedule("session", "ses-1", null, "2026-06-10T10:15:00Z")
        graph.backend.reschedule("liveStream", "ls-1", "2026-06-10T09:05:00Z", null)
        idle()

        val program = model.item<SessionProgramItem>()
        assertEquals(date("2026-06-10T10:15:00Z"), program.endDate)
        assertEquals(date("2026-06-10T09:05:00Z"), program.stream!!.startsAt)
        // The stream end keeps the value loaded before, since the update carried no end.
        assertEquals(date("2026-06-10T10:00:00Z"), program.stream!!.endsAt)
    }

    @Test
    fun afterAnOfflineStartTheNextScreenConnectsAndFollowsDateChanges() {
        signIn()
        graph.backend.online = false
        // A view model built while the backend is offline is thrown away; the screen opened next
        // must still connect and receive updates.
        graph.sessionDetailsViewModel(clock)
        graph.backend.online = true
        val model = open("ses-1", ProgramFormat.LIVE_STREAM)
        model.startObserving()
        idle()

        graph.backend.reschedule("session", "ses-1", null, "2026-06-10T10:15:00Z")
        idle()
        assertEquals(date("2026-06-10T10:15:00Z"), model.item<SessionProgramItem>().endDate)
    }

    @Test
    fun joiningARoundTableReportsPendingThenTheRoom() {
        signIn()
        val model = open("ses-2", ProgramFormat.ROUNDTABLE)
        // test() records only values emitted after subscribing.
        val states = model.statusRelay.test()
        model.joinRoundtable()
        idle()
        val info = states.values()[1].info!!
        // The first state is pending with no room; the second carries the room details, built from
        // the event, the round table and the signed-in user.
        assertEquals(RoundTableJoinState(true, null), states.values()[0])
        assertEquals(listOf("ev-1", "rt-1", "u-1", true, false), listOf(info.eventId, info.roundTableId, info.identity, info.isAudioOnly, info.isRecording))
        // Joining also adds the user to the session's attendeeIds on the backend.
        assertTrue("u-1" in graph.backend.need("sessions", "ses-2").getAsJsonArray("attendeeIds").map { it.asString })
    }

    @Test
    fun sessionAndExhibitorBookmarksToggleOnTheBackend() {
        signIn()
        val model = open("ses-2", ProgramFormat.ROUNDTABLE)
        // onViewReady toggles the session bookmark on the backend and sets the program-hint flag.
        model.onViewReady()
        idle()
        assertEquals(listOf("u-1"), graph.backend.need("sessions", "ses-2").getAsJsonArray("bookmarkedBy").map { it.asString })
        assertTrue(graph.preferencesManager.alreadyLaunchedProgramHint)

        val keynote = open("ses-1", ProgramFormat.LIVE_STREAM)
        keynote.bookmarkExhibitor(keynote.item<SessionExhibitorItem>().group.exhibitors.single() as Exhibitor)
        val state = { ((keynote.item<SessionExhibitorItem>().group.exhibitors.single() as Exhibitor).context as EventContext.ExhibitorContext).bookmarkState }
        // The exhibitor repository answers on the IO dispatcher.
        repeat(100) { if (state() != BookmarkState.Known.Value(true)) { Thread.sleep(20); idle() } }
        assertEquals(BookmarkState.Known.Value(true), state())
    }

    @Test
    fun navigationActionsCarryTheSessionsLinksAndRecording() {
        signIn()
        val model = open("ses-1", ProgramFormat.LIVE_STREAM)
        val others = listOf(Program("ses-2", "ev-1", false), Program("ses-3", "ev-1", false))
        // Opening the round table emits SessionOpened for the current session.
        model.openRoundTable()
        // The list and index 1 pass through unchanged into OpenSessions.
        model.onSessionClicked("ses-1", others, 1, ProgramListType.SIMILAR)
        model.openViewById("view-slides")
        model.openRecording()
        assertEquals(
            listOf(
                SessionDetailsAction.SessionOpened("ev-1", "ses-1"),
                SessionDetailsAction.OpenSessions(others, 1),
                SessionDetailsAction.OpenUrl("https://harbour-summit.test/keynote/slides", "ev-1"),
                SessionDetailsAction.OpenRecording("https://harbour-summit.test/keynote/replay.mp4", "Opening keynote (replay)", "vid-1"),
            ),
            actions,
        )
        // The similar-session click is tracked with the other session ids joined by commas.
        assertEquals("similar_sessions" to mapOf("event_id" to "ev-1", "session_id" to "ses-1", "session_ids" to "ses-2,ses-3"), events.last())
    }

    @Test
    fun watchingAStreamIsTrackedWithItsDuration() {
        signIn()
        val model = open("ses-1", ProgramFormat.LIVE_STREAM)
        // Watching adds the session id to the repository's set of watched streams, and leaving
        // removes it.
        model.watchStream()
        assertEquals(setOf("ses-1"), graph.watchStreamRtmRepository.watchedStreams)
        // 330 seconds pass on the clock between watch and leave, and the leave event reports
        // exactly "330" seconds.
        now = now.plusSeconds(330)
        model.leaveStreamWatch()
        assertEquals(emptySet<String>(), graph.watchStreamRtmRepository.watchedStreams)
        assertEquals(
            listOf("stream_watch" to mapOf("user_id" to "u-1", "session_id" to "ses-1"),
                "stream_leave" to mapOf("user_id" to "u-1", "session_id" to "ses-1", "seconds" to "330")),
            events.takeLast(2),
        )
    }

    @Test
    fun loggedOutBookmarksOnlyShowAnErrorAndFailedLoadsDropTheLoadingRow() {
        // No signIn() here, so the bookmark attempt below meets a logged-out session.
        val model = open("ses-2", ProgramFormat.ROUNDTABLE)
        model.onViewReady()
        // Logged out, the bookmark only sets the no-login message, and bookmarkedBy on the backend
        // stays empty.
        assertEquals(graph.baseDependencies.errorMapper.noLoginMessage, model.currentState.errorMessage)
        assertEquals(emptyList<String>(), graph.backend.need("sessions", "ses-2").getAsJsonArray("bookmarkedBy").map { it.asString })

        graph.backend.online = false
        // An offline reload removes the loading row and keeps only the program row, with an error
        // message set.
        model.loadData(false)
        assertFalse(model.currentState.items.any { it is SessionLoadingItem })
        assertEquals(listOf("program"), model.currentState.items.map { it.id })
        assertTrue(model.currentState.errorMessage != null)
    }

    @Test
    fun aFailedJoinReportsNoRoomAndAnError() {
        signIn()
        // ses-3 has no round table to join, so the join fails.
        val model = open("ses-3", ProgramFormat.ON_DEMAND)
        val states = model.statusRelay.test()
        model.joinRoundtable()
        // The pending state is followed by a non-pending state without a room.
        states.assertValues(RoundTableJoinState(true, null), RoundTableJoinState(false, null))
        assertTrue(model.currentState.errorMessage != null)
    }

    @Test
    fun aRemovedConnectionUpdatesTheSpeakersStatus() {
        signIn()
        val model = open("ses-3", ProgramFormat.ON_DEMAND)
        // blockingAwait waits for the deletion; the speaker row then changes without another
        // loadData call.
        graph.coreDataRepository.deleteConnection("u-2").blockingAwait()
        val speaker = model.item<SessionPersonItem>().group.people.single() as PersonListItem.Content
        assertEquals(ConnectionState.NOT_CONNECTED, speaker.data.status)
    }

    @Test
    fun aLiveSessionOpensWhenBookmarkedAndTheStreamRowGoesOnceItEnds() {
        signIn()
        // At this clock time, ses-2 counts as live.
        now = date("2026-06-10T10:45:00Z")
        val model = open("ses-2", ProgramFormat.ROUNDTABLE)
        // The toggle answers later, as over the network, so the check sees the loaded "not bookmarked".
        val io = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { io }
        model.onViewReady()
        // Runs the queued IO work only after onViewReady has checked the bookmark, so the session
        // opens as a newly bookmarked live session.
        io.triggerActions()
        assertEquals(listOf(SessionDetailsAction.SessionOpened("ev-1", "ses-2")), actions)
        // Back to inline IO for the rest of the test.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

        // Later than the stream's end, so the stream row is left out and isStreamLive returns
        // false.
        now = date("2026-06-10T12:00:00Z")
        val keynote = open("ses-1", ProgramFormat.LIVE_STREAM)
        assertEquals(listOf("program", "people", "exhibitors"), keynote.currentState.items.map { it.id })
        assertFalse(keynote.isStreamLive(keynote.item<SessionProgramItem>().stream!!))
    }

    @Test
    fun aStreamUpdateWithOnlyAStartKeepsTheEndForTheTimedReload() {
        signIn()
        // With a TestScheduler for computation, the timed reload fires only when the test advances
        // time.
        val computation = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { computation }
        now = date("2026-06-10T12:00:00Z")
        // Before opening, both the stream start and end lie ahead of the clock, so a timed reload
        // is pending.
        graph.backend.reschedule("liveStream", "ls-1", "2026-06-10T13:00:00Z", "2026-06-10T14:00:00Z")
        val keynote = open("ses-1", ProgramFormat.LIVE_STREAM)
        keynote.startObserving()
        idle()
        // The update carries the new start alone.
        graph.backend.need("liveStreams", "ls-1").remove("endDate")
        // Only the start is sent, with no end beside it.
        graph.backend.reschedule("liveStream", "ls-1", "2026-06-10T12:30:00Z", null)
        idle()
        now = date("2026-06-10T13:00:00Z")
        // Advancing an hour fires the timed reload; the end must still be the one loaded before
        // the start-only update.
        computation.advanceTimeBy(1, TimeUnit.HOURS)
        assertEquals(date("2026-06-10T14:00:00Z"), keynote.item<SessionProgramItem>().stream!!.endsAt)
    }
}
