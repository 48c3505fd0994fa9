package com.dravono.apps.android.ui.me

import com.dravono.apps.android.ui.me.language.AppLanguage

/** One-shot events of the Me tab, emitted by MeViewModel and handled once by MeFragment. */
sealed class MeEvent {
    /** A web page to open, with its title. */
    data class Link(val url: String, val title: String) : MeEvent()

    /** The backend's language differs from the app's: [appLanguage] is the app language's title. */
    data class LanguagePrompt(val backendLanguage: AppLanguage, val appLanguage: String) : MeEvent()
    object LanguageSaved : MeEvent()
    object LogoutRequested : MeEvent()
    object DeleteAccountRequested : MeEvent()
    object DismissDialog : MeEvent()
}
