/*
 * Drives the real app through the main activity to the contacts list, signed in through the app's
 * own auth repository, and reads what the list shows. Every test first calls openContacts, which
 * logs in, launches the app and taps the contacts button. rows() then polls the main looper until
 * the list has laid-out rows, and turns each row into either a contact's name or the tag section's
 * joined tags. The nav property finds the current navigation state through the host fragment, so
 * it can only be read after openContacts has set the activity.
 */
package com.dravono.apps.android.ui.contacts

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.android.leap.R
import com.dravono.apps.android.leap.Start
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.feature.people.PeopleCarouselActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.BasicInfo

/** "My contacts" from the Me tab, signed in as Ada (connections: Bo Lind, tagged buyer, and Eli Stone, added later). */
@RunWith(RobolectricTestRunner::class)
class ContactsScreenTest {

    /**
     * The app's shared object graph, so login and the saved sort mode go through the same
     * instances the screens use.
     */
    private val graph = ApplicationProvider.getApplicationContext<LeapApplication>().graph
    private lateinit var activity: MainActivity
    /**
     * Looked up on every read because activity is a lateinit set in openContacts; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun openContacts() {
        // Blocks until the login completes, so the activity starts already signed in.
        graph.authRepository.login("ada@leap.test", "harbour").blockingAwait()
        activity = Start.launch() as MainActivity
        activity.requireViewById<View>(R.id.contactsButton).performClick()
    }

    /** The names of the contacts' rows and the tags of the tag section, once the list has loaded. */
    private fun rows(): List<String> {
        // Up to 300 rounds of idling the main looper and sleeping 10 ms, which is about three
        // seconds of real waiting before giving up.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            val list: RecyclerView? = activity.findViewById(R.id.contactsList)
            // Needs both adapter items and attached children, because the adapter can hold items
            // before the RecyclerView has laid out any rows.
            if (list != null && (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0) {
                // A row with nameText is a contact; any other row is taken as the tag section,
                // whose nested chips are joined with "," after a "#" prefix, so the single tag
                // buyer reads "#buyer" and tags a and b would read "#a,b".
                return (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
                    row.findViewById<TextView>(R.id.nameText)?.text?.toString() ?: row.requireViewById<RecyclerView>(R.id.recyclerView)
                        .let { tags -> (0 until tags.childCount).joinToString(",", "#") { tags.getChildAt(it).requireViewById<TextView>(R.id.tagButton).text } }
                }
            }
            // Gives work on background threads time to post its results before the next idle.
            Thread.sleep(10)
        }
        // Reached only after all 300 rounds passed without a loaded list.
        throw AssertionError("no contacts")
    }

    @Test
    fun contactsShowTheirTagsThenTheContactsByNameAndATagListsItsContacts() {
        openContacts()
        // The tag section comes first, then the contacts in name order.
        assertEquals(listOf("#buyer", "Bo Lind", "Eli Stone"), rows())
        // requireViewById returns the first tagButton in the hierarchy, which is the buyer chip.
        activity.requireViewById<View>(R.id.tagButton).performClick()
        // The tapped tag travels as the "tag" argument of the new back stack entry.
        assertEquals("buyer", nav.currentBackStackEntry!!.arguments!!.getString("tag"))
        // The filtered list has no tag section row, only the one contact carrying the buyer tag.
        assertEquals(listOf("Bo Lind"), rows())
    }

    @Test
    fun thePickedSortModeIsSavedAndTheListAppliesItOnReturn() {
        openContacts()
        // Waits for the list to load before leaving it, so the later rows() call sees the list
        // after the sort change.
        rows()
        activity.requireViewById<View>(R.id.sortModeButton).performClick()
        // Lets the navigation to the sort mode screen run before its destination is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.contactsSortModeFragment, nav.currentDestination!!.id)
        activity.requireViewById<View>(R.id.sortByDateButton).performClick()
        // Picking a mode stores it in the shared manager and pops back to the list in the same
        // step.
        assertEquals(ContactsSortMode.DATE, graph.contactsSortModeManager.sortMode)
        assertEquals(R.id.contactsFragment, nav.currentDestination!!.id)
        // Date order puts Eli Stone, added later, before Bo Lind, and the tag section stays first.
        assertEquals(listOf("#buyer", "Eli Stone", "Bo Lind"), rows())
    }

    @Test
    fun aContactOpensThePersonScreen() {
        openContacts()
        rows()
        (activity.requireViewById<RecyclerView>(R.id.contactsList).getChildAt(1)).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PeopleCarouselActivity::class.java.name, intent.component!!.className)
        // The getParcelableArrayListExtra overload without a class argument is deprecated.
        @Suppress("DEPRECATION")
        val contact = intent.getParcelableArrayListExtra<BasicInfo>(PeopleCarouselActivity.EXTRA_USERS)!!.single() as BasicInfo.Contact
        // The person screen receives exactly one contact, carrying its connection id and the
        // person.
        assertEquals("cn-1" to "Bo", contact.contactId to contact.person.firstName)
    }
}
