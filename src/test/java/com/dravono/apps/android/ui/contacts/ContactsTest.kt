/*
 * Checks the contacts list's parts one at a time on a bare activity, with no navigation and no app
 * screen around them. The tag section view holder gets tags and a coloring, tints one chip per tag
 * and reports the clicked tag through its callback. The contact row holder binds a ContactItem and
 * shows or hides its status icon. The navigation directions and the sort mode manager are checked
 * on their own, the manager against the app graph's preferences.
 */
package com.dravono.apps.android.ui.contacts

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.android.leap.R
import com.dravono.apps.core.ui.base.recycler.ColoringStorage
import contact.ContactTag
import d9.CardsFacade
import k9.ContactItem
import mc.ItemContactBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import theme.Coloring

@RunWith(RobolectricTestRunner::class)
class ContactsTest {

    /**
     * A plain AppCompatActivity that only supplies a themed context and a content view.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * One fixed coloring used by every test, so tint checks can compare against its primaryColor.
     */
    private val coloring = Coloring(0xFF123456.toInt(), 0xFF654321.toInt(), 0xFF000000.toInt())

    @Test
    fun tagSectionShowsOneTintedChipPerTagAndReportsTheClickedOne() {
        // The holder reads chip colours from this storage, so it gets the same coloring the bind
        // call passes.
        val storage = ColoringStorage(activity).apply { currentColoring = coloring }
        val root = FrameLayout(activity)
        activity.setContentView(root)
        val clicked = mutableListOf<ContactTag>()
        // The card layout is inflated straight into root, which is the activity's content view;
        // the callback collects every tag clicked.
        val holder = ContactsSectionViewHolder(storage, CardsFacade.inflate(LayoutInflater.from(activity), root, true)) {
            clicked += it
        }
        holder.bind(listOf(ContactTag("vip"), ContactTag("lead")), coloring)
        // Runs anything the adapter posted to the main looper when the tags were bound.
        shadowOf(Looper.getMainLooper()).idle()
        val list = holder.itemView.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // Forces a measure and layout pass by hand so the nested RecyclerView creates its chip
        // rows before childCount is read.
        list.measure(2000, 500)
        list.layout(0, 0, 2000, 500)
        assertEquals(2, list.childCount)
        val second = list.getChildAt(1).requireViewById<Button>(R.id.tagButton)
        assertEquals("lead", second.text)
        // Chips take the coloring's primary colour as their background tint.
        assertEquals(coloring.primaryColor, second.backgroundTintList!!.defaultColor)
        second.performClick()
        assertEquals(listOf(ContactTag("lead")), clicked)
    }

    @Test
    fun contactRowShowsTheContactAndItsStatus() {
        var pressed: ContactItem? = null
        // Inflated detached, because the row is only bound and clicked, never laid out.
        val binding = ItemContactBinding.inflate(LayoutInflater.from(activity), null, false)
        val holder = ContactViewHolder(binding) { pressed = it }
        // A status with a drawable is what makes the icon visible.
        val item = ContactItem(ContactItem.Profile(ContactItem.Data("Ada", "Engineer", null, null), ContactItem.Status(R.drawable.image_fallback)))
        holder.bind(item, coloring)
        assertEquals("Ada", binding.root.requireViewById<TextView>(R.id.nameText).text)
        assertEquals("Engineer", binding.root.requireViewById<TextView>(R.id.jobText).text)
        assertEquals(View.VISIBLE, binding.iconImage.visibility)
        // Nothing in this item turns the online indicator on.
        assertEquals(View.GONE, binding.root.requireViewById<ImageView>(R.id.onlineIndicatorImage).visibility)
        holder.itemView.performClick()
        assertEquals(item, pressed)

        // Rebinding the same holder with no status must hide the icon again, so bind resets
        // visibility instead of only setting it.
        holder.bind(item.copy(profile = item.profile.copy(status = null)), coloring)
        assertEquals(View.GONE, binding.iconImage.visibility)
    }

    @Test
    fun navigationDirectionsCarryTheirActionAndTag() {
        // Each direction carries its own action id, and the tag action also carries the tag as an
        // argument.
        val directions = ContactsNavigationDirections.tagContacts("vip")
        assertEquals(R.id.actionTagContacts, directions.actionId)
        assertEquals("vip", directions.arguments.getString("tag"))
        assertEquals(R.id.actionSortMode, ContactsNavigationDirections.openSortMode().actionId)
        assertEquals(R.id.actionOpenOfflineScans, ContactsNavigationDirections.openOfflineScans().actionId)
    }

    @Test
    fun sortModeIsPersistedThenPublishedAndFallsBackToName() {
        val graph = ApplicationProvider.getApplicationContext<LeapApplication>().graph
        val manager = graph.contactsSortModeManager
        // With nothing stored yet, the manager reports NAME.
        assertEquals(ContactsSortMode.NAME, manager.sortMode)
        val seen = mutableListOf<Pair<ContactsSortMode, ContactsSortMode>>()
        // Each pair holds the published mode and what the manager reports at that moment, so equal
        // pairs show the mode is saved before it is published.
        manager.sortModeState.updates.subscribe { seen += it to manager.sortMode }

        manager.setSortMode(ContactsSortMode.DATE)

        // The first pair is the current value delivered on subscribe; the second comes from
        // setSortMode.
        assertEquals(listOf(ContactsSortMode.NAME to ContactsSortMode.NAME, ContactsSortMode.DATE to ContactsSortMode.DATE), seen)
        // A new manager on the same preferences reads DATE, so the choice is stored, not only held
        // in memory.
        assertEquals(ContactsSortMode.DATE, ContactsSortModeManager(graph.preferencesManager).sortMode)
        // A stored name that matches no ContactsSortMode falls back to NAME.
        graph.preferencesManager.contactsSortMode = "UNKNOWN"
        assertEquals(ContactsSortMode.NAME, manager.sortMode)
    }
}
