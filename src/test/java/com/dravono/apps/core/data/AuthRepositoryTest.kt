/*
 * Checks the app graph's AuthRepository against its backend, from login through logout. A
 * successful login caches the user, exposes the settings and lets the push token be registered
 * with the package name as bundle id. Logout completes only once the backend has ended the
 * session; it then deletes the token rows and clears the local session, the selected event and the
 * stored contact info. When logout fails, because the backend is offline or does not know the
 * refresh token, the user stays logged in locally.
 */
package com.dravono.apps.core.data

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.str
import com.dravono.apps.android.leap.LeapApplication
import entities.ContactInfo
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {
    private val graph = ApplicationProvider.getApplicationContext<LeapApplication>().graph
    private val repository = graph.authRepository

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun signsInWithSettingsAndPushTokenThenLogsOutAndWipesEverything() {
        repository.login("ada@leap.test", "harbour").blockingAwait()
        assertTrue(repository.isLoggedIn())
        assertEquals("Ada", repository.getCachedSelfUser()!!.firstName)
        val settings = repository.getUserSettings().blockingFirst()
        assertEquals(listOf("EN", false, true), listOf(settings.language, settings.displayExhibitorButton, settings.displayOrganizerButton))
        // The count the backend reports for the signed-in user, two here.
        assertEquals(2, repository.fetchCount().blockingGet())
        val registration = repository.registerFcmToken().test()
        // Registration finishes on the main looper, so the looper is idled before checking
        // completion.
        idle()
        registration.assertComplete()
        assertEquals(graph.application.packageName, graph.backend.rows("fcmTokens").single().str("bundleId"))

        // Seeds a selected event and a contact info row so the logout can be seen to wipe them.
        graph.preferencesManager.selectedEventId = "ev-1"
        graph.roomDatabase.contactInfoDao().upsert(ContactInfo("cn-1", 4.0, null, null)).subscribeOn(Schedulers.io()).blockingAwait()
        val loggedOut = repository.logout().test()
        idle()
        loggedOut.assertComplete()
        assertNull(graph.backend.signedInUserId)
        assertTrue(graph.backend.rows("fcmTokens").isEmpty())
        assertFalse(repository.isLoggedIn())
        assertNull(graph.preferencesManager.selectedEventId)
        // The Room lookup runs on the io scheduler and blocks, since the main thread is not used
        // for database calls.
        assertNull(graph.roomDatabase.contactInfoDao().get("cn-1").subscribeOn(Schedulers.io()).blockingGet())
    }

    @Test
    fun wrongCredentialsOfflineAndRevokedSessionsKeepTheLocalState() {
        repository.login("ada@leap.test", "wrong").test().assertError { it.message == "Wrong credentials" }
        assertFalse(repository.isLoggedIn())

        repository.login("ada@leap.test", "harbour").blockingAwait()
        graph.backend.online = false
        // An offline logout fails with the network error and leaves the local session in place.
        repository.logout().test().assertError { it.message == "Network unreachable" }
        assertTrue(repository.isLoggedIn())
        graph.backend.online = true

        // The refresh token of the first session, kept so it can be put back after a new login.
        val oldToken = repository.getRefreshToken()
        repository.resetAndLogin("ada@leap.test", "harbour").blockingAwait()
        repository.saveTokens(repository.getAccessToken()!!, oldToken)
        // The backend no longer knows the old refresh token, so logout fails with "Unknown
        // session" and the user stays logged in.
        repository.logout().test().assertError { it.message == "Unknown session" }
        assertTrue(repository.isLoggedIn())
    }
}
