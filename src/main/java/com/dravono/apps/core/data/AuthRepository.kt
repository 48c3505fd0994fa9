/*
 * Manages the signed-in session: tokens and the self user live in SessionManager, while the server
 * calls go through the GraphQL clients and the REST auth API. Both login paths store the returned
 * tokens first and then fetch and save the self user. Logout runs three steps in order: the server
 * logout call, then FCM token unregistration, then a wipe of all local data. The FCM token helpers
 * both start from the device's Firebase token.
 */
package com.dravono.apps.core.data

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebStorage
import com.google.firebase.messaging.FirebaseMessaging
import com.dravono.apps.core.data.graphql.CoreApiClient
import com.dravono.apps.core.data.graphql.core.AuthorizationAccessApiClient
import com.dravono.apps.core.data.model.general.LogoutBody
import com.dravono.apps.core.data.network.AuthRestApi
import com.dravono.apps.data.model.SelfUser
import com.dravono.apps.tracking.AnalyticsTracker
import database.AppDatabase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Observables
import javax.inject.Inject
import timber.log.Timber
import user.SelfUserConverter
import user.UserSettings

class AuthRepository @Inject constructor(
    private val context: Context,
    private val firebaseMessaging: FirebaseMessaging,
    private val coreApolloClient: CoreApiClient,
    private val authorizationAccessApiClient: AuthorizationAccessApiClient,
    private val dravonoAnalytics: AnalyticsTracker,
    private val preferences: PreferencesManager,
    private val sessionManager: SessionManager,
    private val db: AppDatabase,
    private val eventsRepository: EventApiRepository,
    private val authRestApi: AuthRestApi,
    private val selfUserConverter: SelfUserConverter
) {

    /**
     * Wipes the Room tables, preferences, session, analytics identity, fetched events and WebView
     * storage, one after another on the calling thread.
     */
    fun clearAllData() {
        db.clearAllTables()
        preferences.deleteAll()
        sessionManager.deleteAll()
        dravonoAnalytics.reset()
        eventsRepository.clearFetchedEvents()
        clearWebData()
    }

    fun saveSelfUser(user: SelfUser?) { sessionManager.safeSelfUser = user }
    fun getCachedSelfUser(): SelfUser? = sessionManager.safeSelfUser
    fun getSelfUserObservable(): Observable<SelfUser> = sessionManager.selfObservable

    /**
     * Fetches self user info via coreApolloClient and stores it in the session.
     */
    private fun fetchMe(): Single<SelfUser> = coreApolloClient.getSelf()
        .lastOrError()
        .map { selfUserConverter.convert(it) }
        .doOnSuccess { saveSelfUser(it) }

    /**
     * Registers the device's FCM token so it can receive push notifications.
     */
    fun registerFcmToken(): Completable {
        // If fetching the Firebase token fails, the Completable errors and no registration call is
        // made; the app's package name is sent as the bundle id.
        return fetchFcmToken().flatMapCompletable { firebaseToken: String ->
            val bundleId: String = context.packageName
            coreApolloClient.registerFcmToken(firebaseToken, bundleId)
        }
    }

    /**
     * Unregisters the current user's device from FCM.
     */
    fun unregisterFcmToken(): Completable {
        return fetchFcmToken()
            .flatMapCompletable { firebaseToken: String -> coreApolloClient.unregisterFcmToken(firebaseToken) }
    }

    /**
     * Fetches the FCM token for the current device.
     *
     * @return A Single that emits the FCM token.
     */
    private fun fetchFcmToken(): Single<String> {
        return firebaseMessaging.token.asSingle()
    }

    /**
     * Saves the access token to persistent storage.
     * @param accessToken An access token that can be used to authenticate in API requests to the server.
     */
    private fun storeAccessToken(accessToken: String) {
        sessionManager.accessToken = accessToken
    }

    fun getAccessToken(): String? {
        return sessionManager.accessToken
    }

    fun getLoggedOutObservable(): Observable<Boolean> {
        return sessionManager.loggedOutObservable
    }

    /**
     * Concat subscribes one after the other, so a cached user is emitted at once and the fetched
     * one follows; with no cache only the fetched user is emitted, and fetchMe also stores it in
     * the session.
     */
    fun getSelfUserStream(): Observable<SelfUser> {
        return Single.concat(
            listOfNotNull(
                getCachedSelfUser()?.let { Single.just(it) },
                fetchMe()
            )
        ).toObservable()
    }

    /**
     * combineLatest emits only after both sources have emitted once; fetchMe emits a single user,
     * so every later settings emission is paired with that same user.
     */
    fun getUserSettings(): Observable<UserSettings> =
        Observables.combineLatest(
            coreApolloClient.getSettings(),
            fetchMe().toObservable()
        )
            .map { (data, selfUser) ->
                val hasExhibitors = data.myExhibitors.nodes.isNotEmpty()
                // A null events or nodes list compares null to false, so it counts as having no
                // events.
                val hasEvents = data.events?.nodes?.isEmpty() == false
                // Any missing link in this chain yields a null language.
                val language = data.language?.user?.onCore_SelfUser?.language?.rawValue
                UserSettings(selfUser, language, hasExhibitors, hasEvents)
            }

    fun fetchCount(): Single<Int> = coreApolloClient.fetchUnreadCount()

    /**
     * Saves the provided refresh token to persistent storage.
     */
    private fun storeRefreshToken(refreshToken: String?) {
        sessionManager.refreshToken = refreshToken
    }

    fun getRefreshToken(): String? {
        return sessionManager.refreshToken
    }

    fun enterGuestMode() {
        sessionManager.startGuestMode()
    }

    val isGuestMode: Boolean get() = sessionManager.isInGuestMode()

    fun isLoggedIn(): Boolean = sessionManager.isLoggedIn()

    /**
     * Tokens are stored before fetchMe subscribes; if fetchMe then fails, the tokens stay stored
     * while the Completable reports the error.
     */
    fun login(key: String, secret: String): Completable {
        return authorizationAccessApiClient.loginWithSecret(key, secret)
            .doOnSuccess { data ->
                with(data.authConnection){
                    saveTokens(accessToken, refreshToken)
                }
            }
            .flatMap { fetchMe() }
            .ignoreElement()
    }

    /**
     * Same order as login: save tokens first, then fetch and store the self user.
     */
    fun resetAndLogin(key: String, secret: String): Completable {
        return authorizationAccessApiClient.resetAndLoginWithSecret(key, secret)
            .doOnSuccess { data ->
                with(data.authConnection){
                    saveTokens(accessToken, refreshToken)
                }
            }
            .flatMap { fetchMe() }
            .ignoreElement()
    }

    /**
     * Saves the provided access and refresh tokens to persistent storage.
     */
    fun saveTokens(accessToken: String, refreshToken: String?) {
        // The access token is written before the refresh token, and a null refresh token is passed
        // on to the session as it is.
        storeAccessToken(accessToken)
        storeRefreshToken(refreshToken)
    }

    /**
     * Each step starts only after the previous one completes, so a failed server logout or FCM
     * unregistration ends the chain with an error and local data is not cleared.
     */
    fun logout(): Completable {
        return requestLogout()
            .andThen(unregisterFcmToken())
            .doOnComplete { clearAppDataInternal() }
    }

    private fun requestLogout(): Completable {
        val refreshToken: String? = getRefreshToken()
        // Without a stored refresh token there is nothing to revoke on the server, so this step
        // completes at once and logout moves on to FCM unregistration.
        return if (refreshToken == null) {
            Completable.complete()
        } else {
            val body = LogoutBody(refreshToken)
            authRestApi.logOut(body)
        }
    }

    private fun clearAppDataInternal() {
        Timber.i("Clearing app data.")
        clearAllData()
    }

    private fun clearWebData() {
        WebStorage.getInstance().deleteAllData()
        val cookieManager: CookieManager = CookieManager.getInstance()
        // Passing null means no callback is notified when the removal finishes; flush then writes
        // the cookie store's current state to persistent storage.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }

}
