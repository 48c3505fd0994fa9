/*
 * Runs the app from its launcher intent under Robolectric and checks the main activity, the
 * signed-out Me tab, navigation and the signed-in header. Screens are read as text through
 * Start.screen. The shared graph's auth repository signs in before a second launch.
 */
package com.dravono.apps.android.leap

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.dravono.apps.android.ui.contacts.ContactsNavigationDirections
import com.dravono.apps.android.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherOpensMainActivityWithTheGraphBuilt() {
        val activity = Start.launch()
        assertTrue(activity is MainActivity)
        // The graph keeps the same Application instance the activity runs in.
        assertTrue(ApplicationProvider.getApplicationContext<LeapApplication>().graph.application === activity.application)
    }

    @Test
    fun meTabIsTheStartDestinationSignedOutThenShowsTheSignedInUsersHeader() {
        val activity = Start.launch() as MainActivity
        val screen = Start.screen(activity)
        // The screen dump is the failure message, so a failing check shows what was on screen.
        assertTrue(screen, "#loginButton" in screen && "#meLayout" !in screen)
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        assertEquals(R.id.meFragment, navController.currentDestination!!.id)
        activity.requireViewById<View>(R.id.appSettingsButton).performClick()
        assertEquals(R.id.appSettingsFragment, navController.currentDestination!!.id)
        navController.navigate(ContactsNavigationDirections.tagContacts("vip"))
        assertEquals(R.id.contactsFragment, navController.currentDestination!!.id)
        // The tag argument from the generated directions reaches the back stack entry of the
        // contacts destination.
        assertEquals("vip", navController.currentBackStackEntry!!.arguments!!.getString("tag"))

        // blockingAwait waits for the sign-in to complete, so the next launch starts signed in.
        ApplicationProvider.getApplicationContext<LeapApplication>().graph.authRepository.login("ada@leap.test", "harbour").blockingAwait()
        val signedIn = Start.launch()
        var header = Start.screen(signedIn)
        // The header fills in later, so the screen is re-read up to 100 times, 20 ms apart; once
        // the name shows, the remaining passes return at once and the dump is left as it is.
        repeat(100) {
            if ("Ada Moreau" in header) return@repeat
            Thread.sleep(20)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            header = Start.screen(signedIn)
        }
        assertTrue(header, "Ada Moreau" in header && "#loginButton" !in header)
    }
}
