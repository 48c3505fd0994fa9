/*
 * Backs the account screen. It loads user settings and app config through Rx streams and turns the
 * results into MeViewState. It also sends one-shot MeEvent values, such as links, the language
 * prompt, logout and delete requests, and dialog dismissal, through the events LiveData. refresh
 * drives loading: it drops earlier subscriptions, fetches settings on the io scheduler, delivers
 * them on the main scheduler to onMeFetched or onProfileFetchError, then starts the config fetch.
 * Language handling ties together the stored preference, the backend language and the prompt flag
 * in LanguageActionsRepository, so the switch prompt is skipped once that flag is set.
 */
package com.dravono.apps.android.ui.me

import android.content.Context
import androidx.lifecycle.LiveData
import com.apollographql.apollo3.api.Optional
import com.dravono.apps.android.coreapi.type.Core_LanguageEnum
import com.dravono.apps.android.coreapi.type.Core_UserInput
import com.dravono.apps.android.leap.R
import com.dravono.apps.android.ui.me.language.AppLanguage
import com.dravono.apps.android.ui.me.language.LanguageActionsRepository
import com.dravono.apps.core.common.StringResourceProvider
import com.dravono.apps.core.data.AppConfigRepository
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.data.CoreDataRepository
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.ScanRepository
import com.dravono.apps.core.data.model.AppConfig
import com.dravono.apps.core.ui.base.BaseDependencies
import com.dravono.apps.core.ui.base.BaseViewModel
import com.dravono.apps.core.ui.base.Refreshable
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import events.EventLiveData
import logging.Logger
import theming.ThemeHelper
import user.UserSettings

class MeViewModel @Inject constructor(
    baseDependencies: BaseDependencies,
    private val context: Context,
    private val stringResourceProvider: StringResourceProvider,
    private val userRepository: CoreDataRepository,
    private val configRepository: AppConfigRepository,
    private val accessRepository: AuthRepository,
    private val utilityRepository: ScanRepository,
    private val preferencesManager: PreferencesManager,
    private val languageActionsRepository: LanguageActionsRepository
) : BaseViewModel<MeViewState>(baseDependencies), Refreshable {

    /**
     * Filled by fetchAppConfig and read by buildLinkItem. It stays null until a config request
     * succeeds, and then every link URL falls back to a string resource.
     */
    var appConfig: AppConfig? = null
        private set

    /**
     * Holds one-shot screen events and is exposed read-only through events, so only this class
     * posts them. Posts assign value, which LiveData expects on the main thread.
     */
    private var eventHolder = EventLiveData<MeEvent>()
    val events: LiveData<MeEvent> = eventHolder

    /**
     * Set from each fetched user; getUserId does not read this field.
     */
    private var userId: String? = null

    private fun findLanguageByCode(languageCode: String): AppLanguage? {
        // Matches the backend's code (the constant's toString) or the stored "language_country" form, and
        // returns null when no constant matches.
        return AppLanguage.values().find { it.toString() == languageCode || "${it.languageCode}_${it.countryCode}" == languageCode }
    }

    private fun fetchAppConfig() {
        // There is no observeOn here, so appConfig is assigned on the io thread. A failure only
        // logs and leaves the previous value in place.
        val configSubscription = configRepository.getAppConfig()
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = {
                    Logger.w("Error fetching application config!")
                },
                onSuccess = {
                    appConfig = it
                }
            )
        addDisposable(configSubscription)
    }

    private fun buildLinkItem(type: LinkType): MeEvent.Link {
        // Read once into a local so every branch uses one snapshot. Each URL falls back to a
        // bundled string resource when the config or that particular field is null.
        val config = appConfig
        return when (type) {

            LinkType.LEGAL_NOTICE -> MeEvent.Link(
                config?.legalNoticeUrl ?: stringResourceProvider.getString(R.string.url_legal_mention),
                stringResourceProvider.getString(R.string.legal_notice_title)
            )

            LinkType.COOKIE_POLICY -> MeEvent.Link(
                config?.cookiePolicyUrl ?: stringResourceProvider.getString(R.string.url_cookie_policy),
                stringResourceProvider.getString(R.string.cookies_policy_title)
            )

            LinkType.PRIVACY_POLICY -> MeEvent.Link(
                config?.privacyPolicyUrl ?: stringResourceProvider.getString(R.string.url_privacy_policy),
                stringResourceProvider.getString(R.string.privacy_policy_title)
            )

            LinkType.TERMS_OF_USE -> MeEvent.Link(
                config?.termsOfUseUrl ?: stringResourceProvider.getString(R.string.url_terms_of_use),
                stringResourceProvider.getString(R.string.settings_terms_and_conditions)
            )

            LinkType.RESOURCE_CENTER -> MeEvent.Link(
                config?.resourceCenterUrl ?: stringResourceProvider.getString(R.string.url_faq_attendees),
                stringResourceProvider.getString(R.string.settings_help_center)
            )

            LinkType.CONTACT_US -> MeEvent.Link(
                config?.appSupportUrl ?: stringResourceProvider.getString(R.string.url_app_support),
                stringResourceProvider.getString(R.string.me_contact_support)
            )
        }
    }

    private fun navigateAfterLogout() {
        // Called from the logout stream's doOnComplete, so it runs on the thread where completion
        // arrives, which is not necessarily main.
        ThemeHelper.restart(context)
    }

    /**
     * Handles profile update failures. It keeps the rest of the current state, sets only the
     * mapped message and clears loading.
     */
    private fun onError(throwable: Throwable) {
        Logger.e(throwable)
        val message = errorMapper.getErrorMessage(throwable)
        setState(currentState.copy(
            errorMessage = message,
            isLoading = false
        ))
    }

    private fun onMeFetched(data: UserSettings) {
        // Each emission rebuilds the whole state rather than copying it, so any earlier error
        // message is cleared.
        val user = MeUser.from(data.meData)
        userId = user.userId
        // A backend language that matches no AppLanguage is ignored. A match may emit a
        // LanguagePrompt before the new state is set.
        data.language?.let { backendLanguageCode ->
            findLanguageByCode(backendLanguageCode)?.let(::promptLanguageChange)
        }
        // Stored in the companion, so these flags outlive this instance and seed the next
        // instance's onStart before its own fetch completes.
        displayExhibitorButton = data.displayExhibitorButton
        displayOrganizerButton = data.displayOrganizerButton
        setState(
            MeViewState(
                user = user,
                isLoggedIn = isLoggedIn(),
                displayOrganizerButton = displayOrganizerButton,
                displayExhibitorButton = displayExhibitorButton,
                errorMessage = null,
                isLoading = false
            )
        )
    }

    private fun onProfileFetchError(throwable: Throwable) {
        // Same state handling as onError; only the log message differs.
        Logger.e(throwable, "Error finding my profile!")
        val message = errorMapper.getErrorMessage(throwable)
        setState(currentState.copy(
            errorMessage = message,
            isLoading = false
        ))
    }

    /**
     * Offers backend language switching when backend language differs from the current
     * local selection.
     */
    private fun promptLanguageChange(backendLanguage: AppLanguage) {
        // Only prompt the user once!
        if (languageActionsRepository.isPromptShown()) {
            return
        }
        // Only prompt the user once a selection is set locally!
        if (preferencesManager.appLanguage == null) {
            return
        }
        // A stored code that matches no AppLanguage yields no prompt and leaves the flag unset, so
        // a later fetch can still prompt.
        val currentLanguageCode = preferencesManager.appLanguage
        if (currentLanguageCode != null) {
            val currentLanguage = findLanguageByCode(currentLanguageCode)
            if (currentLanguage != null && backendLanguage.toString() != currentLanguage.toString()) {
                // Set before emitting, so the next refresh, which calls onMeFetched again, returns
                // at the first check.
                languageActionsRepository.setPromptShown(true)
                eventHolder.value = MeEvent.LanguagePrompt(
                    backendLanguage,
                    stringResourceProvider.getString(currentLanguage.titleRes)
                )
            }
        }
    }

    /**
     * Replaces the whole state with a loading state that has no user on every start. The button
     * flags come from the last fetch in any instance.
     */
    override fun onStart() {
        super.onStart()
        // When the page initially loads, we show the loader spinner!
        setState(
            MeViewState(
                user = null,
                isLoggedIn = isLoggedIn(),
                displayOrganizerButton = displayOrganizerButton,
                displayExhibitorButton = displayExhibitorButton,
                errorMessage = null,
                isLoading = true
            )
        )
    }

    /**
     * Reads the session's id directly rather than the userId field set by onMeFetched.
     */
    fun getUserId(): String? = sessionManager.selfId

    fun logOut() {
        // doOnComplete triggers navigateAfterLogout before the logging onComplete handler below
        // runs.
        val logoutReq = accessRepository.logout()
            .subscribeOn(schedulerProvider.ioScheduler)
            .doOnComplete { navigateAfterLogout() }
        logoutReq.subscribeBy(
            onError = { Logger.e(it, "Error logging out") },
            onComplete = { Logger.i("Successfully logged out") }
        )
    }

    fun updateLanguage() {
        // Maps the stored preference back to an AppLanguage and sends its constant name as the
        // backend enum. Only failures are handled; success leaves state untouched.
        val input = Core_UserInput(
            language = Optional.present(
                Core_LanguageEnum.safeValueOf(findLanguageByCode(preferencesManager.appLanguage.orEmpty()).toString())
            )
        )
        val updateReq = userRepository.updateProfile(input)
            .subscribeOn(schedulerProvider.ioScheduler)
        addDisposable(
            updateReq.subscribeBy(
                onError = ::onError
            )
        )
    }

    fun saveBackendLanguage(backendLanguage: AppLanguage) {
        // Builds the language code and country code joined by an underscore, the same form
        // findLanguageByCode accepts, then posts LanguageSaved.
        utilityRepository.applyLocale(backendLanguage.languageCode + "_" + backendLanguage.countryCode)
        eventHolder.value = MeEvent.LanguageSaved
    }

    fun onLinkClicked(type: LinkType) {
        // The URL and title are resolved at click time, so a config fetched after the screen
        // opened is used.
        eventHolder.value = buildLinkItem(type)
    }

    fun onLogoutRequested() {
        eventHolder.value = MeEvent.LogoutRequested
    }

    fun onDeleteAccountRequested() {
        eventHolder.value = MeEvent.DeleteAccountRequested
    }

    fun onDismissDialog() {
        eventHolder.value = MeEvent.DismissDialog
    }

    override fun refresh() {
        // Drops earlier settings and config subscriptions before starting new ones, so a stale
        // response cannot overwrite the state built below.
        clearDisposables()
        if (!isLoggedIn()) {
            // When logged out, state resets to defaults with both button flags false, and neither
            // settings nor config are fetched.
            setState(MeViewState(user = null, isLoggedIn = false))
            return
        }
        // Keeps the current user visible while loading, unlike onStart, which clears it.
        setState(currentState.copy(isLoading = true))
        val disposable = accessRepository.getUserSettings()
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy(
                onError = ::onProfileFetchError,
                onNext = ::onMeFetched
            )
        addDisposable(disposable)
        // Runs independently of the settings request, and either may finish first.
        fetchAppConfig()
    }

    private companion object {
        /**
         * Shared by every MeViewModel instance for the life of the process; only onMeFetched
         * writes them.
         */
        private var displayExhibitorButton = false
        private var displayOrganizerButton = false
    }
}
