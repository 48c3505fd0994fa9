/*
 * Checks how the application graph scopes its objects. The list view model factory returns a new
 * instance on each call, but the collaborators those models receive are the graph's own single
 * instances, compared by identity.
 */
package com.dravono.apps.feature.sessions.list

import androidx.test.core.app.ApplicationProvider
import com.dravono.apps.android.leap.LeapApplication
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionListsFactoriesTest {
    /**
     * The graph comes from the Robolectric test application, so every factory call in the test
     * draws on the same object graph.
     */
    private val graph = ApplicationProvider.getApplicationContext<LeapApplication>().graph

    @Test
    fun theGraphBuildsANewListViewModelEachTimeOverItsSharedParts() {
        val programs = graph.programListViewModel()
        assertNotSame(programs, graph.programListViewModel())
        assertSame(graph.application, programs.context)
        assertSame(graph.navigator, graph.linkedSessionsViewModel().navigator)
        assertSame(graph.sessionRtmRepository, graph.playlistViewModel().sessionRtmRepository)
        assertSame(graph.analytics, graph.sessionListViewModel().analyticsTracker.analytics)
        assertSame(graph.maskStore, graph.personScreenViewModel().maskStore)
    }
}
