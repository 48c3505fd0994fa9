/*
 * Renders the event list adapters in a real RecyclerView under Robolectric and checks each row's
 * text, colours, visibility and clicks. show measures and lays out the list so that every row
 * exists as a child. The callbacks append to a list, which each test then compares with the items
 * it expects.
 */
package app.eventlist

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import adapter.AdapterListUtils
import adapter.BaseViewHolder
import com.dravono.apps.android.leap.R
import com.dravono.apps.core.data.db.room.model.event.EventType
import com.dravono.apps.feature.community.details.adapter.ContentButtonClickCallback
import com.dravono.apps.feature.community.details.adapter.EventItemCallbacks
import com.dravono.apps.feature.community.model.EventGroupType
import content.ContentItem
import model.EventItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.Coloring
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class EventListAdapterTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Only primary, secondary and text colours are given. Accent takes the secondary colour, and
     * button and icon take the primary.
     */
    private val palette = Coloring(0xFF112233.toInt(), 0xFF445566.toInt(), 0xFF778899.toInt())
    private val clicked = mutableListOf<EventItem>()
    /**
     * Records every event reported as clicked, in order.
     */
    private val callbacks = object : EventItemCallbacks {
        override fun onEventClicked(item: EventItem) { clicked += item }
    }
    /**
     * A fixed instant in UTC keeps the formatted dates the same on every machine.
     */
    private val start = ZonedDateTime.parse("2026-05-04T10:00:00Z")

    /**
     * Every event ends one day after it starts, so each date row shows a two-day range.
     */
    private fun event(id: String, group: EventGroupType, type: EventType = EventType.PHYSICAL) =
        EventItem(id, "Event $id", null, start, start.plusDays(1), type, group)

    private fun <VH : RecyclerView.ViewHolder> show(adapter: RecyclerView.Adapter<VH>) = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        this.adapter = adapter
        // An exact 1080 by 8000 pixel size gives LinearLayoutManager room to attach every row, so
        // getChildAt(i) returns row i.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 8000)
    }

    @Test
    fun rowsFollowTheirGroupAndAClickReportsTheEvent() {
        // One event for each group type. Only the second is VIRTUAL.
        val items = listOf(event("1", EventGroupType.ONGOING), event("2", EventGroupType.UPCOMING, EventType.VIRTUAL),
            event("3", EventGroupType.PAST), event("4", EventGroupType.SUGGESTED))
        val adapter = EventListAdapter(callbacks).apply { submit(items, palette) }

        val list = show(adapter)

        // Each group gets its own view type, numbered 0 to 3 in the order ONGOING, UPCOMING, PAST,
        // SUGGESTED.
        assertEquals(listOf(0, 1, 2, 3), items.indices.map(adapter::getItemViewType))
        val upcoming = list.getChildAt(1)!!
        assertEquals("Event 2", upcoming.requireViewById<TextView>(R.id.titleText).text.toString())
        // The title is painted with the palette's text colour, not with a colour from resources.
        assertEquals(palette.textColor, upcoming.requireViewById<TextView>(R.id.titleText).currentTextColor)
        // The row shows the start and end dates, each as day, month name and year, joined by an en
        // dash.
        assertEquals("4 May 2026 – 5 May 2026", upcoming.requireViewById<TextView>(R.id.dateText).text.toString())
        assertEquals(View.VISIBLE, upcoming.requireViewById<View>(R.id.virtualBadgeText).visibility)
        // The virtual badge is shown for the VIRTUAL event and GONE for a physical one.
        assertEquals(View.GONE, list.getChildAt(0)!!.requireViewById<View>(R.id.virtualBadgeText).visibility)
        // Suggested rows paint their top bar with the suggested_background colour, which is read
        // back as a ColorDrawable.
        assertEquals(ContextCompat.getColor(context, R.color.suggested_background),
            (list.getChildAt(3)!!.requireViewById<View>(R.id.topBar).background as ColorDrawable).color)
        // A click on the whole row reports that row's item and nothing else.
        list.getChildAt(2)!!.performClick()
        assertEquals(listOf(items[2]), clicked)
    }

    @Test
    fun summaryRowsShowASeparatorBetweenRowsAndTheArrowOpensTheEvent() {
        val items = listOf(event("1", EventGroupType.PAST), event("2", EventGroupType.PAST))
        // An anonymous AdapterListUtils wraps EventSummaryViewHolder, so summary rows can be tried
        // without their own adapter. Binding reads the local items list by position.
        val adapter = object : AdapterListUtils<EventItem, BaseViewHolder<EventItem>>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EventSummaryViewHolder.create(parent, callbacks)
            override fun onBindViewHolder(holder: BaseViewHolder<EventItem>, position: Int) = holder.bind(items[position], palette)
        }.apply { submit(items, palette) }

        val list = show(adapter)

        assertEquals(View.GONE, list.getChildAt(0)!!.requireViewById<View>(R.id.separatorView).visibility)
        // The separator is hidden on the first row and shown on the next, so it only ever sits
        // between two rows.
        assertEquals(View.VISIBLE, list.getChildAt(1)!!.requireViewById<View>(R.id.separatorView).visibility)
        // Only the arrow button is clicked, and it reports the second item.
        list.getChildAt(1)!!.requireViewById<View>(R.id.arrowButton).performClick()
        assertEquals(listOf(items[1]), clicked)
    }

    @Test
    fun contentRowsOpenTheirContent() {
        val opened = mutableListOf<ContentItem>()
        val item = ContentItem("c1", "Floor plan", "View")
        // The callback collects every content item it is asked to open.
        val adapter = ContentAdapter(object : ContentButtonClickCallback {
            override fun onContentButtonClicked(item: ContentItem) { opened += item }
        }).apply { submit(listOf(item), palette) }

        val row = show(adapter).getChildAt(0)!!
        // A click on the content button hands the bound item to the callback.
        row.requireViewById<View>(R.id.contentButton).performClick()

        assertEquals("Floor plan", row.requireViewById<TextView>(R.id.titleText).text.toString())
        assertEquals(listOf(item), opened)
    }
}
