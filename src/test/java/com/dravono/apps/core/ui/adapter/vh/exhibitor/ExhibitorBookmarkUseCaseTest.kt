/*
 * Checks the exhibitor bookmark use case. It needs a signed-in session manager and a network with
 * internet, and it publishes the flipped state through the graph's communicator at once. It then
 * publishes the Backend's answer, or the original state if the call fails, and rethrows. The
 * published stream is subscribed as a field, so it records everything from the start of each test.
 * Helpers set Robolectric network capabilities and fill the session manager from the Backend's
 * sign-in tokens.
 */
package com.dravono.apps.core.ui.adapter.vh.exhibitor

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.exhibitor.BookmarkContext
import app.exhibitor.BookmarkState
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.data.model.SelfUser
import da.NotLoggedInException
import java.net.UnknownHostException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class ExhibitorBookmarkUseCaseTest {
    private val app = ApplicationProvider.getApplicationContext<LeapApplication>()
    private val graph = app.graph
    private val useCase = graph.exhibitorBookmarkUseCase()
    private val published = graph.exhibitorBookmarkCommunicator.bookmarkStates.test()
    private val unbookmarked = BookmarkState("Exhibitor_ex-1", false, BookmarkContext.Exhibitor("ev-1"))
    private val bookmarked = unbookmarked.copy(isBookmarked = true)

    /**
     * Without the internet capability the active network reports none, which the use case treats
     * as offline.
     */
    private fun online(internet: Boolean) {
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (internet) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    private fun signIn() {
        // signIn returns the access and refresh tokens as a pair. Together with a user, they make
        // the session manager count as logged in.
        val (access, refresh) = graph.backend.signIn("ada@leap.test", "harbour")
        graph.sessionManager.accessToken = access
        graph.sessionManager.refreshToken = refresh
        graph.sessionManager.safeSelfUser = SelfUser("u-1", "Ada", "Moreau", "ada@leap.test")
    }

    @Test
    fun togglesAtOnceThenSettlesOnTheBackendsAnswer() {
        signIn()
        online(true)
        assertEquals(bookmarked, runBlocking { useCase.setBookmark(unbookmarked) })
        // A stale "not bookmarked" state: flipped at once, then the backend's answer (it unbookmarks) wins.
        assertEquals(unbookmarked, runBlocking { useCase.setBookmark(unbookmarked) })
        // Trace: the first call publishes bookmarked at once and then the Backend's bookmarked.
        // The second call flips the stale state to bookmarked again and then publishes the
        // Backend's unbookmarked.
        published.assertValues(bookmarked, bookmarked, bookmarked, unbookmarked)
    }

    @Test
    fun aFailedCallRevertsAndRethrows() {
        signIn()
        online(true)
        // The device has internet but the Backend is offline, so the flip is followed by the
        // original state and the exception reaches the caller.
        graph.backend.online = false
        assertThrows(RuntimeException::class.java) { runBlocking { useCase.setBookmark(unbookmarked) } }
        published.assertValues(bookmarked, unbookmarked)
    }

    @Test
    fun refusesWhenSignedOutOrOfflineWithoutPublishing() {
        online(true)
        assertThrows(NotLoggedInException::class.java) { runBlocking { useCase.setBookmark(unbookmarked) } }
        signIn()
        online(false)
        assertThrows(UnknownHostException::class.java) { runBlocking { useCase.setBookmark(unbookmarked) } }
        // Neither refusal publishes anything, so both checks run before any flip is published.
        published.assertNoValues()
    }
}
