/*
 * Checks through the application graph that each listed screen part comes back as a new object on
 * every request, and that the screen injectors copy the graph's own instances into fragment
 * fields. Both tests read the graph from the Robolectric application, so no screen is ever
 * attached or started.
 */
package com.dravono.apps.feature.people.list

import androidx.test.core.app.ApplicationProvider
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.feature.items.list.ProductsListFragment
import com.dravono.apps.feature.scan.card.CardScanFragment
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The graph builds the list, connection, exhibitor and item screens' parts through their checked-in factories. */
@RunWith(RobolectricTestRunner::class)
class FeatureFactoriesTest {

    private val graph = ApplicationProvider.getApplicationContext<LeapApplication>().graph

    @Test
    fun eachScreenPartIsBuiltAfreshThroughItsFactory() {
        val parts = listOf(
            graph::peopleListPresenter, graph::peopleListTracker, graph::peopleListController, graph::peopleListScreen,
            graph::connectionViewModel, graph::exhibitorMembersViewModel, graph::exhibitorProductsPresenter, graph::exhibitorListViewModel,
            graph::exhibitorLinkedViewModel, graph::exhibitorProgramPresenter, graph::visitVideoViewModel, graph::peopleListFragment,
            graph::itemsListAdapter, graph::itemsListPresenter,
        )
        // Each reference is called twice, and assertNotSame fails if the graph hands back the same
        // object, so a cached or singleton binding for any listed part breaks this test.
        parts.forEach { assertNotSame(it(), it()) }
    }

    @Test
    fun screensGetTheirFieldsFromTheGraphThroughTheirInjectors() {
        // also(graph::inject) runs the graph's injector on a fragment that is never attached, so
        // the fields checked below can only have come from injection.
        val scan = CardScanFragment().also(graph::inject)
        val products = ProductsListFragment().also(graph::inject)
        assertSame(graph.preferencesManager, scan.preferenceManager)
        assertSame(graph.filterCommunicator, products.filterCommunicator)
    }
}
