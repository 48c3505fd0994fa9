package com.dravono.apps.android.ui.me.language

import android.content.Context
import javax.inject.Inject

/** Remembers whether the user was already asked to settle a language mismatch. */
class LanguageActionsRepository @Inject constructor(context: Context) {
    private val preferences = context.getSharedPreferences("language_actions", Context.MODE_PRIVATE)

    fun isPromptShown(): Boolean = preferences.getBoolean(KEY_PROMPT_SHOWN, false)

    fun setPromptShown(shown: Boolean) = preferences.edit().putBoolean(KEY_PROMPT_SHOWN, shown).apply()

    private companion object {
        const val KEY_PROMPT_SHOWN = "languagePromptShown"
    }
}
