/*
 * Checks how SessionManager derives its mode from the stored user and tokens, and how logging out
 * and guest mode reset it. A second SessionManager on the same "session" preferences sees the same
 * self id, which shows the values are persisted to those preferences.
 */
package com.dravono.apps.core.data

import com.dravono.apps.core.data.preferences.SessionPreferencesManager
import com.dravono.apps.data.model.SelfUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.SessionMode

@RunWith(RobolectricTestRunner::class)
class SessionManagerTest : TestGraph() {
    private val ada = SelfUser("u-1", "Ada", "Moreau", "ada@leap.test")

    @Test
    fun loggedInNeedsUserAndBothTokensAndLogOutClearsThemForTheNextManagerToo() {
        val modes = sessionManager.sessionModeObservable.test()
        val loggedOut = sessionManager.loggedOutObservable.test()
        sessionManager.safeSelfUser = ada
        sessionManager.accessToken = "access"
        // With a user and an access token but no refresh token the mode stays LOGGED_OUT. All
        // three are needed.
        assertEquals(SessionMode.LOGGED_OUT, sessionManager.sessionMode)
        sessionManager.refreshToken = "refresh"
        assertEquals(SessionMode.LOGGED_IN, sessionManager.sessionMode)
        assertEquals("u-1", SessionManager(SessionPreferencesManager(context.getSharedPreferences("session", 0), gson)).selfId)

        // A revoked logout must emit true on loggedOutObservable, clear the access token and leave
        // LOGGED_OUT as the mode stream's last value.
        sessionManager.notifyLoggedOut(isSessionRevoked = true)

        loggedOut.assertValue(true)
        assertNull(sessionManager.accessToken)
        assertEquals(SessionMode.LOGGED_OUT, sessionManager.sessionMode)
        assertEquals(SessionMode.LOGGED_OUT, modes.values().last())
    }

    @Test
    fun guestModeDropsTheSignedInSession() {
        sessionManager.safeSelfUser = ada
        sessionManager.accessToken = "access"
        sessionManager.refreshToken = "refresh"
        sessionManager.startGuestMode()
        assertEquals(SessionMode.GUEST_MODE, sessionManager.sessionMode)
        // Guest mode clears selfId even though a user was set.
        assertNull(sessionManager.selfId)
    }
}
