/*
 * Renders PersonItem lists through PersonListAdapter in a real RecyclerView and checks clicks, the
 * loading row and row separators. show builds the adapter from three parts: a callback that
 * records its arguments in reported, the Row class and a row factory. It then submits the items
 * and lays the list out, so the children line up with adapter positions.
 */
package app.people.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.people.viewholder.PersonViewHolder
import app.ui.databinding.PersonRowBinding
import com.dravono.apps.android.leap.R
import com.dravono.apps.core.ui.model.SimplePersonProfile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import theme.Coloring

@RunWith(RobolectricTestRunner::class)
class PersonListAdapterTest {

    data class Profile(override val id: String, val name: String) : SimplePersonProfile

    /**
     * Row binds only the name and forwards a click with its item to the callback the adapter
     * passes to the factory.
     */
    class Row(binding: PersonRowBinding, private val onClick: (Profile) -> Unit) : PersonViewHolder<Profile>(binding) {
        override fun bind(item: Profile, coloring: Coloring?) {
            binding.nameText.text = item.name
            binding.root.setOnClickListener { onClick(item) }
        }
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val people = listOf(Profile("1", "Ada"), Profile("2", "Grace"), Profile("3", "Alan"))
    private var reported: Pair<List<Profile>, Int>? = null

    private fun show(items: List<PersonItem<out Profile>>): RecyclerView {
        val adapter = PersonListAdapter<Profile, Row>({ all, index -> reported = all to index }, Row::class.java) { parent: ViewGroup, onClick ->
            Row(PersonRowBinding.inflate(LayoutInflater.from(parent.context), parent, false), onClick)
        }
        adapter.submitList(items)
        // Idling the main looper lets any update the submission posted land before the list is
        // laid out.
        ShadowLooper.idleMainLooper()
        return RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            // A fixed size of 1080 by 8000 pixels is tall enough for every row, so getChildAt(i)
            // is the row at adapter position i.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 8000)
        }
    }

    @Test
    fun aClickReportsEveryProfileAndThePersonsIndex() {
        val list = show(listOf(PersonItem.LoadingItem) + people.map { PersonItem.Person(it) })

        // Child 2 is Grace, after the loading row; the callback gets all three profiles and index
        // 1, her place among the people rather than her adapter position.
        list.getChildAt(2)!!.performClick()

        assertEquals(people to 1, reported)
        assertEquals(View.VISIBLE, list.getChildAt(0)!!.requireViewById<View>(R.id.shimmer).visibility)
    }

    @Test
    fun onlyTheLastRowHidesItsSeparator() {
        val list = show(people.map { PersonItem.Person(it) } + PersonItem.LoadingItem)
        val last = show(people.map { PersonItem.Person(it) })

        // A loading row after the people keeps the separator on Alan's row; without it Alan's row
        // is last and hides its separator.
        assertEquals(View.VISIBLE, list.getChildAt(2)!!.requireViewById<View>(R.id.separatorIncluded).visibility)
        assertEquals(View.VISIBLE, last.getChildAt(1)!!.requireViewById<View>(R.id.separatorIncluded).visibility)
        assertEquals(View.GONE, last.getChildAt(2)!!.requireViewById<View>(R.id.separatorIncluded).visibility)
    }
}
