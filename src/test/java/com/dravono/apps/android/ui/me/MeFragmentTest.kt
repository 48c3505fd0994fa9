/*
 * Puts the real MeFragment into a bare activity, backed by the app graph, and checks what it shows
 * and what it starts while signed out. The fragment is created lazily, so a test can first change
 * the graph's login state or preferences and only then build the screen. The await helper advances
 * the main looper clock and polls until a value turns non-null, for results that arrive from
 * background work or dialogs. view() looks up views inside the fragment's own view, which also
 * creates the fragment on first use.
 */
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
import android.widget.Button
import androidx.activity.ComponentDialog
import androidx.core.view.children
import backend.str
import com.dravono.apps.android.ui.me.language.LanguageActionsRepository
import com.dravono.apps.android.ui.me.rating.RatingComposeView
import io.reactivex.rxjava3.schedulers.Schedulers
import org.robolectric.shadows.ShadowDialog
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Me tab through its real fragment, view model and the app's graph, signed out. */
@RunWith(RobolectricTestRunner::class)
class MeFragmentTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * The same graph the fragment reaches through its application, so state set here is what the
     * fragment sees.
     */
    private val graph = (activity.application as LeapApplication).graph
    /**
     * Built on first access and committed with commitNow, then the looper is idled so work posted
     * during creation has run before the test looks at the view.
     */
    private val fragment by lazy {
        MeFragment().also {
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
    }

    /**
     * Up to 300 rounds, each moving the looper clock forward 20 ms and sleeping 10 ms of real
     * time, so about six seconds of looper time pass before it throws.
     */
    private fun <T> await(get: () -> T?): T {
        repeat(300) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            get()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun view(id: Int): View = fragment.requireView().requireViewById(id)

    @Test
    fun signedOutShowsLoginButtonAndNoProfile() {
        // No test here signs in first, so the graph starts signed out.
        assertFalse(graph.sessionManager.isLoggedIn())
        assertEquals(View.VISIBLE, view(R.id.loginButton).visibility)
        assertEquals(View.GONE, view(R.id.meLayout).visibility)
        assertEquals(View.GONE, view(R.id.logoutButton).visibility)
        // The version line is filled in even when signed out.
        assertTrue((view(R.id.appVersionText) as android.widget.TextView).text.isNotBlank())
    }

    @Test
    fun logoutAsksForConfirmationFirst() {
        val root = fragment.requireView() as ViewGroup
        view(R.id.logoutButton).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The confirmation appears as a ComposeView added to the fragment's root, and no activity
        // is started before it is answered.
        assertTrue((0 until root.childCount).any { root.getChildAt(it) is ComposeView })
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun linkWithoutAppConfigOpensFallbackPage() {
        // With no app configuration loaded, the link opens the URL stored as a string resource.
        view(R.id.privacyPolicyButton).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        assertEquals(activity.getString(R.string.url_privacy_policy), intent.getStringExtra("url"))
    }

    @Test
    fun languageMismatchAsksOnceAndPushesTheAppLanguageToTheProfile() {
        // The sign-in runs on the io scheduler and blocks until it completes, before the fragment
        // exists.
        graph.authRepository.login("ada@leap.test", "harbour").subscribeOn(Schedulers.io()).blockingAwait()
        // The app language is French while the signed-in profile's language is English, which is
        // the mismatch that shows the prompt.
        graph.preferencesManager.appLanguage = "fr_FR"
        // Reading the property creates the fragment only now, after the login and the language are
        // set.
        fragment
        val dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // The button for the profile's language shows it by name.
        assertEquals("English", dialog.findViewById<Button>(R.id.backendLanguageButton)!!.text)
        dialog.findViewById<Button>(R.id.appLanguageButton)!!.performClick()
        // Waits until the backend's user row stores "FR", which happens off the main thread after
        // the click.
        await { graph.backend.row("users", "u-1")!!.str("language").takeIf { it == "FR" } }
        assertFalse(dialog.isShowing)
        // The prompt is recorded as shown, which is what keeps it from asking again.
        assertTrue(LanguageActionsRepository(activity).isPromptShown())
    }

    @Test
    fun ratingDialogOpensFromItsButtonAndItsDismissalRemovesIt() {
        val root = fragment.requireView() as ViewGroup
        view(R.id.rateAppButton).performClick()
        // Cast to ComponentDialog to reach its back dispatcher.
        val dialog = await { ShadowDialog.getLatestDialog() as? ComponentDialog }
        assertTrue(root.children.any { it is RatingComposeView })
        // A back press dismisses the dialog, and the dismissal must also take the
        // RatingComposeView out of the root.
        dialog.onBackPressedDispatcher.onBackPressed()
        await { root.takeIf { it.children.none { child -> child is RatingComposeView } } }
    }
}
