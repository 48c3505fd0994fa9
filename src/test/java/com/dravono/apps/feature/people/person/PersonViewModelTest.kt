/*
 * Exercises the graph's PersonViewModel against the graph's backend: setup and refresh load a
 * person, await polls the main looper until currentState matches, and the backend's rows are then
 * read to confirm what each action sent. Before each test WorkManager gets its test initializer,
 * the backend and session are signed in with tokens, and the network is reported online; only then
 * is a view model built. Tests that switch person or reload build another view model through
 * graph.personViewModel instead of reusing the first.
 */
package com.dravono.apps.feature.people.person

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.customfield.UrlCustomField
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.android.leap.R
import com.dravono.apps.core.data.db.room.model.event.Event
import com.dravono.apps.feature.people.edit.EditProfileActivity
import com.dravono.apps.data.model.SelfUser
import app.program.factory.Program
import com.google.gson.JsonObject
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
import profile.BasicInfo
import scope.EntityScope
import profile.NoteEdit
import profile.RatingEdit
import profile.TagsEdit
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PersonViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<LeapApplication>()
    private val graph = app.graph
    /**
     * lateinit because it is built in signIn only after the session and network are prepared; some
     * tests replace it partway through.
     */
    private lateinit var viewModel: PersonViewModel

    @Before
    fun signIn() {
        // The test WorkManager must be initialized before anything schedules work, so contact
        // edits can enqueue their sync job and be queried later.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().build())
        graph.backend.signIn("ada@leap.test", "harbour")
        graph.sessionManager.safeSelfUser = SelfUser("u-1", "Ada", "Moreau", "ada@leap.test")
        graph.sessionManager.accessToken = "access"
        graph.sessionManager.refreshToken = "refresh"
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        viewModel = graph.personViewModel()
    }

    private fun open(info: BasicInfo, eventId: String? = null) {
        // setup fixes the person and optional event, refresh starts the load, and the wait ends
        // once a Loaded state has no TrailingSection left among its cards.
        viewModel.setup(info, eventId)
        viewModel.refresh()
        awaitLoaded { it.cards.none { card -> card is TrailingSection } }
    }

    /**
     * A plain user whose user id and person id are the same.
     */
    private fun user(id: String, name: String) = BasicInfo.User(id, BasicInfo.Person(id, name, "Test"))

    private fun awaitLoaded(until: (PersonViewState.Loaded) -> Boolean): PersonViewState.Loaded = await {
        (viewModel.currentState as? PersonViewState.Loaded)?.takeIf(until)
    }

    /**
     * Runs up to 100 rounds of idling the main looper, probing and sleeping 30 ms, and returns the
     * first non-null result; after about three seconds it fails and reports the current state.
     */
    private fun <T : Any> await(probe: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(30)
        }
        throw AssertionError("state not reached: ${viewModel.currentState}")
    }

    /**
     * Finds the row with this id in the backend's requests table; first throws if no row matches.
     */
    private fun request(id: String): JsonObject = graph.backend.rows("requests").first { it.get("id").asString == id }

    @Test
    fun profileShowsBackendCardsAndAnsweredRequestsLeaveIt() {
        open(user("u-3", "Cy"))
        // The loaded page for u-3 must hold exactly one ConnectionRequestItem, which is then
        // accepted.
        val request = viewModel.currentState.let { it as PersonViewState.Loaded }.cards.filterIsInstance<ConnectionRequestItem>().single()
        assertEquals("Cy", (viewModel.currentState as PersonViewState.Loaded).cards.filterIsInstance<GeneralSection>().single().firstName)
        viewModel.acceptConnectionRequest(request)
        // Acceptance is confirmed in two places: the backend row rq-2 becomes ACCEPTED, and then
        // the page drops the request card and shows a ContactInfoCard.
        await { request("rq-2").get("status").asString.takeIf { it == "ACCEPTED" } }
        awaitLoaded { state -> state.cards.none { it is ConnectionRequestItem } && state.cards.any { it is ContactInfoCard } }

        viewModel = graph.personViewModel() // each person page has its own view model
        open(user("u-4", "Di"))
        // awaitLoaded { true } takes whatever Loaded state is current, which open has already
        // settled.
        viewModel.declineConnectionRequest(awaitLoaded { true }.cards.filterIsInstance<ConnectionRequestItem>().single())
        await { request("rq-3").get("status").asString.takeIf { it == "REJECTED" } }
        // Declining sets rq-3 to REJECTED and removes the request card; no contact card is
        // expected here.
        awaitLoaded { state -> state.cards.none { it is ConnectionRequestItem } }
    }

    @Test
    fun eventPersonProfileShowsThePastMeetingsWithTheViewerAndOffersTheirFreeSlots() {
        // ev-1 is stored as attended and refetched before opening, because meeting data for an
        // event person is only produced for an attended event.
        graph.appDatabase.upsertEvent(Event("ev-1", "Harbour Summit 2026", "Europe/Paris", false, false, isAttending = true))
            .andThen(graph.eventRepository.fetchEvent("ev-1")).subscribeOn(Schedulers.io()).blockingGet()
        open(BasicInfo.EventPersonUser("u-4", "u-4", EntityScope.Event("ev-1"), BasicInfo.Person("u-4", "Di", "")))
        val cards = (viewModel.currentState as PersonViewState.Loaded).cards
        assertEquals("Di", cards.filterIsInstance<GeneralSection>().single().firstName)
        assertEquals(listOf("m-1"), cards.filterIsInstance<PastMeetingsSection>().single().meetings.map { it.id })
        // No booked meeting card appears: m-1 has already ended, so it shows only among past
        // meetings.
        assertTrue(cards.none { it is BookedMeetingCardWrapper }) // m-1 ended in June
        assertEquals(MeetingButtonState.Available, cards.filterIsInstance<GeneralSection>().single().meetingButtonState)
        // Free slots are offered in backend order, slot-1 then slot-2.
        assertEquals(listOf("slot-1", "slot-2"), cards.filterIsInstance<MeetingCardWrapper>().single().wrapped.slots.map { it.id })
        viewModel.selectSlot("slot-2")
        // Selecting a slot publishes OpenSlotPicker on personEvents, targeting the shown person
        // and starting at the chosen slot.
        val picker = await { viewModel.personEvents.value as? PersonEvents.OpenSlotPicker }
        assertEquals(listOf("u-4", "slot-2"), listOf(picker.targetPersonId, picker.slotSelection!!.firstAvailableSlot.id))
    }

    @Test
    fun aPersonsCompanyShowsOnTheirProfile() {
        open(user("u-4", "Di"))
        val company = (viewModel.currentState as PersonViewState.Loaded).cards.filterIsInstance<CompanySection.ExistingCompany>().single()
        assertEquals("Quay Robotics" to false, company.company.name to company.editable)
    }

    @Test
    fun ownProfileEditsReachTheBackendAndComeBackOnTheScreen() {
        open(user("u-1", "Ada"), "ev-1")
        // The edit screen is opened with the loaded profileDetails, so the view model must expose
        // them once open returns.
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, EditProfileActivity.newIntent(app, viewModel.profileDetails!!, 3)).setup().get()
        edit.requireViewById<EditText>(R.id.websiteInput).setText("https://ada.test") // no address: the save sends none
        // The main looper is advanced by 1100 ms after typing, so work posted with a delay up to
        // that long runs before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // The custom field is updated through the edit screen's communicator rather than its
        // views, and the backend's self record must then hold Cranes in its first field.
        edit.communicator.updateCustomField(UrlCustomField("f-1", "Interests", true, "Cranes", "Interests"))
        await { graph.backend.self().getAsJsonArray("fields")[0].asJsonObject.get("value").asString.takeIf { it == "Cranes" } }

        // A fresh view model reloads the user's own profile, so the cards checked below reflect
        // what the backend now stores.
        viewModel = graph.personViewModel()
        open(user("u-1", "Ada"), "ev-1")
        val cards = (viewModel.currentState as PersonViewState.Loaded).cards
        // The website typed in the editor appears as a Website chip in the single
        // DetailSectionItem.
        assertTrue(DetailChip.Website("https://ada.test") in cards.filterIsInstance<DetailSectionItem>().single().chips)
        assertEquals("Cranes", (cards.filterIsInstance<AboutMeSection>().single().customFieldsWithoutSection!!.single() as UrlCustomField).getUrl())
    }

    @Test
    fun blockedProfileShowsNoCardsUntilUnblocked() {
        open(user("u-3", "Cy"))
        // Blocking replaces the whole state with PersonViewState.Blocked; unblocking reloads until
        // the general card is back and no TrailingSection remains.
        viewModel.blockUser()
        await { viewModel.currentState.takeIf { it == PersonViewState.Blocked } }
        viewModel.unblockUser()
        awaitLoaded { state -> state.cards.any { it is GeneralSection } && state.cards.none { it is TrailingSection } }
    }

    @Test
    fun bookmarkingAProgramTogglesItOnTheBackend() {
        open(user("u-3", "Cy"))
        // A program passed as already bookmarked is toggled off, so backend session ses-1 ends
        // with an empty bookmarkedBy list.
        viewModel.bookmarkProgram(Program("ses-1", "ev-1", isBookmarked = true))
        await { graph.backend.rows("sessions").first { it.get("id").asString == "ses-1" }.getAsJsonArray("bookmarkedBy").takeIf { it.isEmpty } }
    }

    @Test
    fun contactEditOfflineIsSavedAndSyncedLater() {
        open(BasicInfo.Contact("cn-2", BasicInfo.Person("cn-2", "Eli", "Stone")))
        // Only the backend is switched offline; the device network stays online.
        graph.backend.online = false
        // Rating, tags and note edits are passed together in one call; only the note is checked
        // afterwards.
        viewModel.onNotesEdited(RatingEdit("Rating", 3f, 5f, false), TagsEdit("Tags", "", com.dravono.apps.core.ui.utils.TagCategory.USER_TAGS, arrayListOf("pilot"), false), NoteEdit("Note", "", "Met at the dock", 1000, false))
        // The contact info is read from the local repository, polling until it exists, so the note
        // is stored locally even though the backend is offline.
        val saved = await { graph.coreDataRepository.getContactInfo("cn-2").subscribeOn(Schedulers.io()).blockingGet() }
        assertEquals("Met at the dock", saved.note)
        // The sync is a WorkManager job tagged with ContactInfoWorker's class name; exactly one
        // must be enqueued, still waiting to send the edit later.
        val work = WorkManager.getInstance(app).getWorkInfosByTag(com.dravono.apps.core.data.worker.ContactInfoWorker::class.java.name).get()
        assertTrue(work.single().state == WorkInfo.State.ENQUEUED)
    }
}
