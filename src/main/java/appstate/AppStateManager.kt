/*
 * Answers whether a user is signed in by asking SessionManager on every read; the getter caches
 * nothing.
 */
package appstate

import com.dravono.apps.core.data.SessionManager
import javax.inject.Inject

/** The app's sign-in state as the screens ask for it. */
class AppStateManager @Inject constructor(private val sessionManager: SessionManager) {
    val isLoggedIn: Boolean get() = sessionManager.isLoggedIn()
}
