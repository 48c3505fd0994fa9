/*
 * Drives the graph's mask presenter through apply and discard while Robolectric's connectivity
 * shadow reports the network as up or down, and compares the presenter's LoadingViewState after
 * each call. online must run before the presenter call it governs. settle pumps the main looper
 * until loading ends.
 */
package com.dravono.apps.feature.people.mask

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.core.ui.base.LoadingViewState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class MaskPresenterTest {
    private val app = ApplicationProvider.getApplicationContext<LeapApplication>()
    private val presenter = app.graph.maskPresenter()

    /**
     * Gives the active network a capabilities set that holds NET_CAPABILITY_INTERNET only when on
     * is true; an empty set reads as offline.
     */
    private fun online(on: Boolean) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * Polls up to 100 times, idling the main looper and then sleeping 20 ms, so work posted from
     * background threads can finish; after about two seconds it returns whatever state is current,
     * loading or not.
     */
    private fun settle(): LoadingViewState {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!presenter.currentState.isLoading) return presenter.currentState
            Thread.sleep(20)
        }
        return presenter.currentState
    }

    @Test
    fun applyingAndDiscardingLoadThenFinishOnlineAndShowTheOfflineMessageOtherwise() {
        online(true)
        presenter.applyChanges()
        assertEquals(LoadingViewState(), settle())
        presenter.discardChanges()
        assertEquals(LoadingViewState(), settle())

        online(false)
        presenter.applyChanges()
        // The state is read straight after the call, without settle, so the offline message must
        // already be set when applyChanges returns.
        assertEquals(LoadingViewState(errorMessage = presenter.errorMapper.getOfflineMessage()), presenter.currentState)
    }
}
