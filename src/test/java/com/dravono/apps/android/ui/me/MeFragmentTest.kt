package com.dravono.apps.android.ui.me

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.android.leap.R
import com.dravono.apps.core.ui.web.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Me tab through its real fragment, view model and the app's graph, signed out. */
@RunWith(RobolectricTestRunner::class)
class MeFragmentTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val fragment = MeFragment().also {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun view(id: Int): View = fragment.requireView().findViewById(id)

    @Test
    fun signedOutShowsLoginButtonAndNoProfile() {
        assertFalse(activity.application.let { it as LeapApplication }.graph.sessionManager.isLoggedIn())
        assertEquals(View.VISIBLE, view(R.id.loginButton).visibility)
        assertEquals(View.GONE, view(R.id.meLayout).visibility)
        assertEquals(View.GONE, view(R.id.logoutButton).visibility)
        assertTrue((view(R.id.appVersionText) as android.widget.TextView).text.isNotBlank())
    }

    @Test
    fun logoutAsksForConfirmationFirst() {
        val root = fragment.requireView() as ViewGroup
        view(R.id.logoutButton).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue((0 until root.childCount).any { root.getChildAt(it) is ComposeView })
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun linkWithoutAppConfigOpensFallbackPage() {
        view(R.id.privacyPolicyButton).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        assertEquals(activity.getString(R.string.url_privacy_policy), intent.getStringExtra("url"))
    }
}
