/*
 * Tracks the login session and publishes its state through RxJava relays. The tokens, signed-in
 * user and guest flag all live in SessionPreferencesManager. sessionMode is recomputed on every
 * read from those stored values. Clearing, logging out, starting guest mode and assigning
 * safeSelfUser each call fireStateChanges, which pushes the current user and mode into the
 * behavior relays. distinctUntilChanged then suppresses repeated values for subscribers.
 */
package com.dravono.apps.core.data

import android.annotation.SuppressLint
import androidx.annotation.Keep
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import com.dravono.apps.core.common.rxUtils.asObservable
import com.dravono.apps.core.data.preferences.SessionPreferencesManager
import com.dravono.apps.core.di.AppSingleton
import com.dravono.apps.data.model.SelfUser
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import session.SessionMode

@AppSingleton
@Keep
class SessionManager @Inject constructor(
    private val sessionPreferencesManager: SessionPreferencesManager,
) {

    companion object {
        // relays are static, so they are shared by every SessionManager instance
        private val loggedOutRelay: PublishRelay<Boolean> = PublishRelay.create()
        private val selfRelay: BehaviorRelay<SelfUser> = BehaviorRelay.create()
        private val sessionModeRelay: BehaviorRelay<SessionMode> = BehaviorRelay.create()
    }

    val loggedOutObservable: Observable<Boolean> = loggedOutRelay
    /**
     * BehaviorRelay replays the latest user to each new subscriber. Equal consecutive users are
     * dropped before they reach subscribers.
     */
    val selfObservable: Observable<SelfUser> = selfRelay.asObservable.distinctUntilChanged()
    val sessionModeObservable: Observable<SessionMode> = sessionModeRelay.asObservable.distinctUntilChanged()

    init {
        fireStateChanges()
    }

    /**
     * Reads the stored user and the computed mode and emits both. The user is skipped when null,
     * because relays do not accept null values.
     */
    private fun fireStateChanges() {
        val user = selfUser
        user?.let { selfRelay.accept(it) }
        sessionModeRelay.accept(sessionMode)
    }

    @SuppressLint("ApplySharedPref")
    fun deleteAll() {
        sessionPreferencesManager.clear()
        fireStateChanges()
    }

    /**
     * the access token of the session
     */
    var accessToken: String?
        get() = sessionPreferencesManager.accessToken
        set(token) {
            sessionPreferencesManager.accessToken = token
        }

    var refreshToken: String?
        get() = sessionPreferencesManager.refreshToken
        set(token) {
            sessionPreferencesManager.refreshToken = token
        }

    private var selfUser: SelfUser?
        get() = sessionPreferencesManager.selfUser
        set(user) {
            sessionPreferencesManager.selfUser = user
        }

    private var isGuestMode: Boolean
        get() = sessionPreferencesManager.isGuestMode
        set(isGuest) {
            sessionPreferencesManager.isGuestMode = isGuest
        }

    /**
     * Public counterpart of the private selfUser. Unlike that property, assigning here also emits
     * the new state.
     */
    var safeSelfUser: SelfUser?
        get() = selfUser
        set(value) {
            selfUser = value
            fireStateChanges()
            value?.let { selfRelay.accept(it) }
        }

    val selfId: String?
        get() = safeSelfUser?.userId

    val sessionMode: SessionMode
        get() = when {
            // A user needs both tokens to count as logged in. For example, with a stored user and
            // access token but a null refresh token, the result is GUEST_MODE if the guest flag is
            // set, otherwise LOGGED_OUT.
            safeSelfUser != null && accessToken != null && refreshToken != null -> SessionMode.LOGGED_IN
            isGuestMode -> SessionMode.GUEST_MODE
            else -> SessionMode.LOGGED_OUT
        }

    fun isInGuestMode(): Boolean {
        return sessionMode == SessionMode.GUEST_MODE
    }

    fun isLoggedIn(): Boolean {
        return sessionMode == SessionMode.LOGGED_IN
    }

    /**
     * Storage is cleared before the relay emits. Logout subscribers that query session state
     * therefore already see it as empty. The boolean tells them whether the session was revoked.
     */
    fun notifyLoggedOut(isSessionRevoked: Boolean) {
        deleteAll()
        loggedOutRelay.accept(isSessionRevoked)
        fireStateChanges()
    }

    /**
     * Clears the tokens and user through the setters, then sets the guest flag, so sessionMode
     * resolves to GUEST_MODE. The single fireStateChanges at the end emits that mode.
     */
    fun startGuestMode() {
        accessToken = null
        refreshToken = null
        selfUser = null
        isGuestMode = true
        fireStateChanges()
    }


}
