/*
 * Runs TimeConflictBottomSheet and its view model against the application's object graph, whose
 * backend serves the data and can be switched offline. Before each test, the backend is signed in
 * and the tokens and self user are stored in the session, so repository calls are authenticated.
 * Results arrive asynchronously. Tests therefore poll with await until its lambda gives a value
 * other than null, and then use that value. One test shows the sheet in an activity; the others
 * build the view model straight from the injected factory.
 */
package com.dravono.apps.core.ui.fragment.timeconflictbottomsheet

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.program.factory.Program
import backend.strings
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.android.leap.Start.Companion.await
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import com.dravono.apps.core.ui.adapter.vh.meeting.ScheduleItem
import com.dravono.apps.data.model.SelfUser
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class TimeConflictBottomSheetTest {
    /**
     * The graph belongs to the Robolectric application, so the sheet, its injected factory and the
     * test all share one backend and one session.
     */
    private val graph = ApplicationProvider.getApplicationContext<LeapApplication>().graph

    @Before
    fun signIn() {
        // signIn returns an access and refresh token pair, which is split into two values here.
        val (access, refresh) = graph.backend.signIn("ada@leap.test", "harbour")
        graph.sessionManager.accessToken = access
        graph.sessionManager.refreshToken = refresh
        graph.sessionManager.safeSelfUser = SelfUser("u-1", "Ada", "Moreau", "ada@leap.test")
    }

    /**
     * Finds the one meeting row with the given id; single throws if there is no such row or more
     * than one.
     */
    private fun TimeConflictBottomSheetViewModel.meeting(id: String) =
        currentState.items.filterIsInstance<ScheduleItem.MeetingItem>().single { it.meeting.id == id }.meeting

    @Test
    fun aMeetingsSheetListsTheBookmarkedSessionItOverlapsAndUnbookmarksIt() {
        val manager = graph.application.getSystemService(ConnectivityManager::class.java)!!
        // Reports an active network with internet capability, so the code sees the device as
        // online.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        // The view model comes straight from the injected factory, without showing the sheet.
        val viewModel = TimeConflictBottomSheet().also { graph.inject(it) }.viewModelFactory.create(TimeConflictBottomSheetViewModel::class.java)
        viewModel.observeUserAgendaConflictsForMeeting("ev-1", "m-1")
        // Gives null until exactly one program row exists, which keeps await polling.
        fun keynote() = viewModel.currentState.items.filterIsInstance<ScheduleItem.ProgramItem>().singleOrNull()
        val row = await { keynote() }
        assertEquals(ScheduleItem.ProgramItem(Program("ses-1", "ev-1", true), "Opening keynote"), row)

        // The keynote starts bookmarked, so this call removes the bookmark. The next two lines
        // confirm it on the backend and in the refreshed row.
        viewModel.bookmarkProgram(row.program)
        // takeIf turns a non-empty bookmarkedBy list into null, so await waits until the backend
        // list is empty.
        await { graph.backend.need("sessions", "ses-1").strings("bookmarkedBy").takeIf { it.isEmpty() } }
        assertEquals(false, await { keynote() }.program.isBookmarked)
    }

    @Test
    fun sheetShowsAMeetingsConflictsAndBooksAndCancelsThem() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Takes the event id, the user id and the meeting id whose conflicts are shown.
        val sheet = TimeConflictBottomSheet.newMeetingConflictInstance("ev-1", "u-1", "m-1")
        sheet.show(activity.supportFragmentManager, null)
        // Reads the sheet's root children as TextViews; ifEmpty returns null so await waits until
        // rows are present.
        val rows = await { (sheet.view as? ViewGroup)?.children?.map { (it as TextView).text.toString() }?.toList()?.ifEmpty { null } }
        val viewModel = sheet.viewModel
        assertTrue(rows.toString(), viewModel.meeting("m-3").title in rows)
        assertTrue(viewModel.meeting("m-3").isBooked)

        // Each change is awaited by waiting for the isBooked flag to flip in the view model state.
        viewModel.cancelMeetingBooking("m-3")
        await { viewModel.meeting("m-3").takeIf { !it.isBooked } }
        viewModel.bookMeeting("m-3")
        await { viewModel.meeting("m-3").takeIf { it.isBooked } }
        // An unknown meeting id leaves the state error at null.
        viewModel.bookMeeting("unknown")
        assertEquals(null, viewModel.currentState.error)
    }

    @Test
    fun viewModelEmitsItsShowEventsAndAFailureClearsTheList() {
        val viewModel = TimeConflictBottomSheet().also { graph.inject(it) }.viewModelFactory
            .create(TimeConflictBottomSheetViewModel::class.java)
        // Fetches the event through both repositories first, so showVisitTabs can build its event
        // from stored data.
        graph.eventApiRepository.getEvent("ev-1", null).subscribeOn(Schedulers.io()).blockingFirst()
        graph.eventRepository.fetchEvent("ev-1").subscribeOn(Schedulers.io()).blockingGet()

        viewModel.fetchSessionConflictsFor("ev-1", "ses-1")
        await { viewModel.currentState.items.ifEmpty { null } }
        viewModel.showVisitTabs()
        // Idling the main looper delivers the navigation value that was just posted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            TimeConflictEvent.ShowVisitTabs("Harbour Summit 2026", "ev-1", MyVisitsConfig(listOf(MyVisitTabType.SCHEDULE)), MyVisitTabType.SCHEDULE),
            viewModel.navigation.value,
        )
        viewModel.showMeeting("m-1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TimeConflictEvent.ShowMeeting("m-1"), viewModel.navigation.value)

        // With the backend offline the next fetch fails, which sets the error and empties the item
        // list.
        graph.backend.online = false
        viewModel.observeUserAgendaConflictsForMeeting("ev-1", "m-1")
        await { viewModel.currentState.error }
        assertEquals(emptyList<ScheduleItem>(), viewModel.currentState.items)
    }
}
