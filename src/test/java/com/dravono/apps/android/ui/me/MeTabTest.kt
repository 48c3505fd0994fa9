/*
 * Runs whole sign-in paths from the app's launch: tapping the Me tab's login button, filling the
 * login screen and checking what happens to the session, the backend and the Me tab. logIn checks
 * that the button started the login activity, builds that activity from the same intent and
 * submits the credentials. screenOf waits, through Start's await, until Start.screen's text for an
 * activity contains every given string and returns that text. The checks on the backend read its
 * rows directly, and the login happens either through the screen or straight through the graph's
 * auth repository.
 */
package com.dravono.apps.android.ui.me

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.str
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.android.leap.R
import com.dravono.apps.android.leap.Start
import com.dravono.apps.android.leap.Start.Companion.await
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.feature.login.LoginWebViewActivity
import com.dravono.apps.feature.people.PeopleCarouselActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Me tab's jobs from the app's start, signed in through the login screen. */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {

    /**
     * The app's shared graph, so the session and the backend rows seen here are the ones the
     * screens use.
     */
    private val graph = ApplicationProvider.getApplicationContext<LeapApplication>().graph

    /** Taps the Me tab's "Log in", types the credentials into the login screen and sends them. */
    private fun logIn(me: Activity, email: String, password: String): Activity {
        me.requireViewById<TextView>(R.id.loginButton).performClick()
        val intent = shadowOf(me).nextStartedActivity
        assertEquals(LoginWebViewActivity::class.java.name, intent.component!!.className)
        // The intent the Me tab fired is what builds the login activity, so any extras it carries
        // reach that activity.
        val login = Robolectric.buildActivity(LoginWebViewActivity::class.java, intent).setup().get()
        login.requireViewById<EditText>(R.id.loginEmailInput).setText(email)
        login.requireViewById<EditText>(R.id.loginPasswordInput).setText(password)
        // Returns the login activity so callers can wait on its error text or on it finishing.
        login.requireViewById<TextView>(R.id.loginSubmitButton).performClick()
        return login
    }

    /**
     * Returns the screen text once it contains every entry of texts, so callers can also assert on
     * the rest of it.
     */
    private fun screenOf(activity: Activity, vararg texts: String) = await { Start.screen(activity).takeIf { s -> texts.all { it in s } } }

    @Test
    fun wrongCredentialsShowTheErrorAndKeepTheUserSignedOut() {
        val login = logIn(Start.launch(), "ada@leap.test", "wrong")
        // The error is set after the failed request, so the test waits for non-empty text before
        // comparing.
        await { login.requireViewById<TextView>(R.id.loginErrorText).text.takeIf { it.isNotEmpty() } }
        assertEquals("Wrong credentials", login.requireViewById<TextView>(R.id.loginErrorText).text.toString())
        // A failed login leaves the screen open and the session signed out.
        assertTrue(!login.isFinishing && !graph.sessionManager.isLoggedIn())
    }

    @Test
    fun signingInReturnsToTheMeTabWithJobAndCompanyAndRegistersThePushToken() {
        val app = ApplicationProvider.getApplicationContext<LeapApplication>()
        // Started from the launcher intent through a controller it keeps, so the test can drive
        // the lifecycle later.
        val me = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val login = logIn(me.get(), "ada@leap.test", "harbour")
        // A successful login finishes the login activity.
        await { login.takeIf { it.isFinishing } }
        // Waits for exactly one push token row, and it must belong to u-1.
        await { graph.backend.rows("fcmTokens").singleOrNull()?.takeIf { it.str("userId") == "u-1" } }
        // Cycling through pause, stop, start and resume makes the Me tab load again on return, as
        // after coming back from the login screen.
        me.pause().stop().start().resume()
        val header = screenOf(me.get(), "Ada Moreau")
        // The header shows the job and the company in quotes, and the text no longer contains the
        // login button.
        assertTrue(header, "\"Engineer\"" in header && "\"Leap Labs\"" in header && "#loginButton" !in header)
    }

    @Test
    fun theProfileHeaderOpensTheOwnProfileOutsideAnyEvent() {
        // Signs in straight through the repository before launch, so the tab opens signed in.
        graph.authRepository.login("ada@leap.test", "harbour").blockingAwait()
        val me = Start.launch()
        screenOf(me, "Ada Moreau")
        me.requireViewById<android.view.View>(R.id.meLayout).performClick()
        val intent: Intent = shadowOf(me).nextStartedActivity
        // No event id extra means the profile opens outside any event.
        assertNull(intent.getStringExtra(PeopleCarouselActivity.EXTRA_EVENT_ID))
        val profile = Robolectric.buildActivity(PeopleCarouselActivity::class.java, intent).setup().get()
        screenOf(profile, "Engineer", "Leap Labs")
    }

    @Test
    fun theMeTabPaintsWithTheAppConfigurationsColours() {
        val me = Start.launch()
        // The expected colour is parsed from the backend's only app configuration row.
        val primary = android.graphics.Color.parseColor(graph.backend.rows("appConfig").single().str("primaryColor"))
        // The tint is applied once the configuration has loaded, so the test waits for the login
        // button to carry it.
        await { me.requireViewById<TextView>(R.id.loginButton).backgroundTintList?.defaultColor?.takeIf { it == primary } }
    }
}
