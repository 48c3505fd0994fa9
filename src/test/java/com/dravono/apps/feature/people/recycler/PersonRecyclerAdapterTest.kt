/*
 * Creates and binds one holder per item the way a RecyclerView would, by asking the adapter for
 * each position's view type. It then checks the holder class each item gets. The host is a dynamic
 * proxy that logs every callback's method name followed by its Int arguments. Clicks in the
 * holders therefore prove that each one is wired through to the host. An unknown view type must be
 * refused with IllegalArgumentException.
 */
package com.dravono.apps.feature.people.recycler

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.exhibitor.EventContext
import com.dravono.apps.android.leap.R
import com.dravono.apps.core.data.model.BookmarkState
import com.dravono.apps.core.ui.adapter.SectionCard
import com.dravono.apps.core.ui.adapter.vh.ExhibitorListSectionViewHolder
import com.dravono.apps.core.ui.base.recycler.ColoringStorage
import com.dravono.apps.feature.people.person.AboutMeSection
import com.dravono.apps.feature.people.person.CompanySection
import com.dravono.apps.feature.people.person.ExhibitorCard
import com.dravono.apps.feature.people.person.TrailingSection
import exhibitor.Exhibitor
import exhibitorsection.ExhibitorSection
import ic.ShimmerSectionViewHolder
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.Coloring

@RunWith(RobolectricTestRunner::class)
class PersonRecyclerAdapterTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val calls = mutableListOf<String>()
    /**
     * The proxy implements AdapterCallbacks at runtime and returns null from every call; only Int
     * arguments are logged, so other argument types leave just the method name.
     */
    private val host = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PersonRecyclerAdapter.AdapterCallbacks::class.java)) { _, method, args ->
        calls += listOf(method.name) + args.orEmpty().filterIsInstance<Int>().map(Int::toString)
        null
    } as PersonRecyclerAdapter.AdapterCallbacks
    private val adapter = PersonRecyclerAdapter(ColoringStorage(context), host)

    @Test
    fun eachCardGetsItsHolderAndTheHolderReportsItsClicksToTheHost() {
        val exhibitors = listOf("Acme", "Globex").map { Exhibitor(it, it, null, null, null, null, null, EventContext.ExhibitorContext("e1", BookmarkState.Unknown)) }
        adapter.setColoring(Coloring(0xFF112233.toInt(), 0xFF445566.toInt(), 0xFF000000.toInt()))
        // Four items of different kinds, one for each expected holder class; TrailingSection maps
        // to the shimmer holder.
        adapter.setItems(listOf(AboutMeSection("Hi", null, true), CompanySection.NewCompany, ExhibitorCard(ExhibitorSection("Exhibitors", exhibitors, 2)), TrailingSection))
        val parent = FrameLayout(context)
        // For each position: take its view type, create a holder for that type, then bind it at
        // the same position.
        val holders = adapter.items.indices.map { adapter.onCreateViewHolder(parent, adapter.getItemViewType(it)).also { holder -> adapter.onBindViewHolder(holder, it) } }

        assertEquals(
            listOf(AboutMeSectionViewHolder::class, CompanySectionViewHolder::class, ExhibitorListSectionViewHolder::class, ShimmerSectionViewHolder::class),
            holders.map { it::class },
        )
        holders[0].itemView.findViewById<View>(R.id.editButton)!!.performClick()
        holders[1].itemView.findViewById<View>(R.id.editButton)!!.performClick()
        (holders[2].itemView as SectionCard).rows.getChildAt(1).performClick()
        // On a NewCompany card, the edit button reaches the host as onCompanyAdd, not as an edit.
        assertEquals(listOf("onEditAboutMeSection", "onCompanyAdd", "onExhibitorClicked", "1"), calls)
    }

    @Test(expected = IllegalArgumentException::class)
    fun anUnknownViewTypeIsRefused() {
        // 99 matches none of the adapter's view types.
        adapter.onCreateViewHolder(FrameLayout(context), 99)
    }
}
