/*
 * Launches PeopleCarouselActivity under Robolectric against the application graph and checks what
 * a person page shows and where its actions lead. Each test signs in first, either through signIn,
 * which logs in through the auth repository and marks the network online, or by setting backend
 * and session state directly. open builds and sets up the activity, waits through page until a
 * resumed PersonFragment has loaded, and runs the body with the activity as receiver and that
 * fragment as argument. Navigation is then read off the host's NavController and started
 * activities off the activity shadow.
 */
package com.dravono.apps.feature.people.person

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.main.AppNavigatorImpl
import app.people.model.PersonModel
import cards.PeopleCard
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.android.ui.edit.GenericEditActivity
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.core.ui.adapter.person.PersonListItem
import com.dravono.apps.core.ui.base.bottomsheet.MenuBottomSheetFragment
import com.dravono.apps.core.data.db.room.model.event.Event
import com.dravono.apps.data.model.SelfUser
import com.dravono.apps.feature.myvisits.meet.invitation.MeetingInvitationFragmentArgs
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.people.PeopleCarouselFragment
import com.dravono.apps.feature.people.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.xmlpull.v1.XmlPullParser
import io.reactivex.rxjava3.schedulers.Schedulers
import com.dravono.apps.feature.people.connection.MeetingSlotsWithPerson
import profile.BasicInfo
import profile.Focus
import scope.EntityScope
import wrapper.ItemWrapper

@RunWith(RobolectricTestRunner::class)
class PeopleCarouselActivityTest {
    private val app = ApplicationProvider.getApplicationContext<LeapApplication>()
    /**
     * Builds the same intents the app uses to open a user's details or the carousel.
     */
    private val navigator = AppNavigatorImpl()

    /** Signs Ada in, online. */
    private fun signIn() {
        // blockingAwait makes the login finish before the network capabilities are set and before
        // any screen opens.
        app.graph.authRepository.login("ada@leap.test", "harbour").blockingAwait()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 20 ms before each probe, and
     * returns the first non-null result; after roughly four seconds of nulls it fails with an
     * AssertionError.
     */
    private fun <T> await(get: () -> T?): T = (1..200).firstNotNullOfOrNull {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
        get()
    } ?: throw AssertionError("never came")

    /**
     * The carousel's NavHostFragment sits in people_carousel_host; its child manager holds the
     * PeopleCarouselFragment, whose own child manager holds the person pages.
     */
    private val PeopleCarouselActivity.host get() = supportFragmentManager.findFragmentById(R.id.people_carousel_host) as NavHostFragment

    /** The shown page once its profile has loaded (or failed to). */
    private fun PeopleCarouselActivity.page(): PersonFragment = await {
        // A page counts only when it is resumed and Loaded with no TrailingSection among its
        // cards. The == true check turns a missing fragment or another state into a miss, so await
        // keeps polling.
        host.childFragmentManager.fragments.filterIsInstance<PeopleCarouselFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<PersonFragment>()
            ?.firstOrNull { it.isResumed && (it.viewModel.currentState as? PersonViewState.Loaded)?.cards?.none { c -> c is TrailingSection } == true }
    }

    /**
     * The cast is unchecked, so calling this before the page is Loaded throws ClassCastException.
     */
    private fun PersonFragment.state() = viewModel.currentState as PersonViewState.Loaded

    /**
     * use closes the controller once the body returns, including when an assertion in it throws.
     */
    private fun open(intent: Intent, test: PeopleCarouselActivity.(PersonFragment) -> Unit) =
        Robolectric.buildActivity(PeopleCarouselActivity::class.java, intent).setup().use { it.get().test(it.get().page()) }

    @Test
    fun carouselOpensTheGivenPersonPageWithTheBackendCards() {
        // Signs in on the backend and sets the session's self user directly instead of calling
        // signIn, so the network capabilities are not set here.
        app.graph.backend.signIn("ada@leap.test", "harbour")
        app.graph.sessionManager.safeSelfUser = SelfUser("u-1", "Ada", "Moreau", "ada@leap.test")
        // Two plain users; the index 1 passed to newIntent selects the second, u-4, as the page
        // opened first.
        val people = listOf("u-3" to "Cy", "u-4" to "Di").map { (id, name) -> BasicInfo.User(id, BasicInfo.Person(id, name, "")) }
        open(PeopleCarouselActivity.newIntent(app, people, 1, null)) { page ->
            assertEquals("u-4", page.viewModel.userId)
            // An adapter with more than one item shows that cards were added to the page beyond
            // the first.
            assertTrue(page.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount > 1)
        }
    }

    @Test
    fun connectCompanyAndSeeMoreOpenTheirScreensInThePersonNavigation() {
        signIn()
        open(navigator.userDetails(app, "u-3", "ev-1")) { page ->
            val nav = host.navController
            // onConnect navigates asynchronously, so the test waits for meetingInvitationFragment
            // before reading its arguments.
            page.onConnect()
            await { nav.currentDestination?.takeIf { it.id == R.id.meetingInvitationFragment } }
            val params = MeetingInvitationFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).params
            // The invitation targets exactly one participant, the person shown.
            assertEquals("u-3", params.target.participants.single().id)
            // popBackStack must return true, which proves the invitation was pushed onto the
            // person page's stack.
            assertTrue(nav.popBackStack())
            // page() is looked up again after each pop because returning to the person destination
            // can hand back a different fragment instance.
            page().onCompanyAdd()
            // The destination is checked without await, so onCompanyAdd must navigate
            // synchronously.
            assertEquals(R.id.editCompanyFragment, nav.currentDestination?.id)
            nav.popBackStack()
            // An empty wrapper with titleRes 0 is enough, because only the destination and its
            // userId argument are checked afterwards.
            page().onSeeMorePeopleClicked(PeopleCard(object : ItemWrapper<PersonModel> {
                override val titleRes = 0
                override val items = emptyList<PersonListItem<PersonModel>>()
                override val total = 0
            }))
            assertEquals(R.id.peopleListFragment, await { nav.currentDestination }.id)
            // The people list opened from see-more carries the shown person's id as userId.
            assertEquals("u-3", nav.currentBackStackEntry!!.arguments!!.getString("userId"))
        }
    }

    @Test
    fun aFreeSlotOpensTheSlotPicker() {
        signIn()
        // Loads ev-1 through the event API and then the event repository on the io scheduler,
        // blocking on each, so the event is cached before the page reads it.
        app.graph.eventApiRepository.getEvent("ev-1", null).subscribeOn(Schedulers.io()).blockingFirst()
        app.graph.eventRepository.fetchEvent("ev-1").subscribeOn(Schedulers.io()).blockingGet() // as the event's screen leaves it
        // An event-scoped person whose user and event-person ids are both u-4, in ev-1.
        val di = BasicInfo.EventPersonUser("u-4", "u-4", EntityScope.Event("ev-1"), BasicInfo.Person("u-4", "Di", "Park"))
        open(navigator.createPeopleCarouselActivityIntent(app, listOf(di), 0, "ev-1")) { page ->
            await { page.state().cards.filterIsInstance<MeetingCardWrapper>().firstOrNull() }
            page.onSlotSelected("slot-2")
            // The slot picker receives the selection as a serialized MeetingSlotsWithPerson under
            // slotSelection, and its slot id must be the one selected.
            assertEquals("slot-2", await { host.navController.currentBackStackEntry?.takeIf { it.destination.id == R.id.meetingSlotsFragment } }
                .arguments!!.let { (it.getSerializable("slotSelection") as MeetingSlotsWithPerson).slot.id })
        }
    }

    @Test
    fun onlyTheSignedInUserMayEditTheirCard() {
        signIn()
        // u-2 is another user, so the general card's edit flag is off; u-1, opened next, is the
        // signed-in user, so the flag is on.
        open(navigator.userDetails(app, "u-2", "ev-1")) { page ->
            assertFalse(page.state().cards.filterIsInstance<GeneralSection>().single().allowCardEdit)
        }
        open(navigator.userDetails(app, "u-1", "ev-1")) { page ->
            assertTrue(page.state().cards.filterIsInstance<GeneralSection>().single().allowCardEdit)
        }
        // An event the viewer does not attend restricts them: no one's card is editable there.
        app.graph.appDatabase.upsertEvent(Event("ev-1", "Harbour Summit 2026", "Europe/Paris", false, false, isAttending = false))
            .andThen(app.graph.eventRepository.fetchEvent("ev-1")).subscribeOn(Schedulers.io()).blockingGet()
        open(navigator.userDetails(app, "u-2", "ev-1")) { page ->
            assertFalse(page.state().cards.filterIsInstance<GeneralSection>().single().allowCardEdit)
        }
    }

    @Test
    fun anEventPersonsOverflowMenuOpens() {
        signIn()
        // An event-scoped person in ev-1 whose overflow menu lives on the carousel's toolbar.
        val bo = BasicInfo.EventPersonUser("u-2", "u-2", EntityScope.Event("ev-1"), BasicInfo.Person("u-2", "Bo", "Lind"))
        open(navigator.createPeopleCarouselActivityIntent(app, listOf(bo), 0, "ev-1")) { page ->
            val menu = await { findViewById<Toolbar>(R.id.people_carousel_toolbar)!!.menu.takeIf { it.findItem(R.id.people_menu) != null } }
            menu.performIdentifierAction(R.id.people_menu, 0)
            // The sheet is added to the page's child fragment manager; waiting for its view makes
            // sure it is created before edit_contact is looked up.
            val sheet = await { page.childFragmentManager.fragments.filterIsInstance<MenuBottomSheetFragment>().firstOrNull()?.view }
            // Bo's profile is not handed to the editor that saves the viewer's own profile.
            sheet.findViewById<android.view.View>(R.id.edit_contact)!!.performClick()
            // await { true } idles the main looper once and sleeps, so any start posted by the
            // click runs before the check.
            await { true }
            // nextStartedActivity is null when nothing was started.
            assertEquals(null, shadowOf(this).nextStartedActivity)
        }
    }

    @Test
    fun theEventLinkOpensTheMainActivity() {
        signIn()
        open(navigator.userDetails(app, "u-2", "ev-1")) { page ->
            page.onEventClicked("ev-1")
            // resolveActivity maps the started intent through the package manager, so the check
            // passes whenever the intent resolves to MainActivity, whether it is explicit or
            // implicit.
            val link = shadowOf(this).nextStartedActivity
            assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        }
    }

    @Test
    fun theVCardDownloadAsksForADeclaredPermission() {
        signIn()
        open(navigator.userDetails(app, "u-2", "ev-1")) { page ->
            page.onContactExport("https://app.leap.test/vcard/cn-1.vcf")
            // lastRequestedPermission records the activity's latest permission request, which must
            // ask for exactly one permission.
            val asked = shadowOf(this).lastRequestedPermission.requestedPermissions.single()
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked)
            // Declared for the SDK levels that need it (below 29), so the app's manifest is read as packaged
            val manifest = app.assets.openXmlResourceParser("AndroidManifest.xml")
            // Walks the packaged manifest until END_DOCUMENT and collects the android:name
            // attribute of every uses-permission start tag.
            val declared = generateSequence { manifest.next().takeIf { it != XmlPullParser.END_DOCUMENT } }
                .filter { manifest.eventType == XmlPullParser.START_TAG && manifest.name == "uses-permission" }
                .map { manifest.getAttributeValue("http://schemas.android.com/apk/res/android", "name") }.toList()
            assertTrue(asked in declared)
        }
    }

    @Test
    fun anUnknownUsersLoadErrorIsShown() {
        signIn()
        // u-99 is unknown to the backend, so the page ends Loaded with an errorMessage; page still
        // accepts it because no TrailingSection is left.
        open(navigator.userDetails(app, "u-99", "ev-1")) { page ->
            assertNotNull(page.state().errorMessage)
            // The same message is also shown as a toast.
            assertEquals(page.state().errorMessage, ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun openedByIdTheToolbarAndTheNotesEditorShowTheName() {
        signIn()
        open(navigator.userDetails(app, "u-2", "ev-1")) { page ->
            assertEquals("Bo Lind", title)
            page.onEditNotes(4f, null, null, Focus.TEXT)
            // The notes editor is started as an activity whose EXTRA_TITLE carries the same full
            // name.
            assertEquals("Bo Lind", await { shadowOf(this).nextStartedActivity }.getStringExtra(GenericEditActivity.EXTRA_TITLE))
        }
    }
}
