/*
 * Keeps the session in the given SharedPreferences, with each property stored under its own key
 * through a delegate.
 */
package com.dravono.apps.core.data.preferences

import android.content.SharedPreferences
import com.dravono.apps.core.common.SharedPreferencesObjectDelegate
import com.dravono.apps.core.common.booleanPreference
import com.dravono.apps.core.common.stringPreference
import com.dravono.apps.data.model.SelfUser
import com.google.gson.Gson

/** The signed-in session: tokens, the self user and the guest flag. */
class SessionPreferencesManager(private val preferences: SharedPreferences, gson: Gson) {
    var accessToken by stringPreference(preferences, "accessToken")
    var refreshToken by stringPreference(preferences, "refreshToken")
    /**
     * Converted with the given Gson and stored under the selfUser key.
     */
    var selfUser: SelfUser? by SharedPreferencesObjectDelegate(preferences, SelfUser::class.java, gson, "selfUser", null)
    var isGuestMode by booleanPreference(preferences, "isGuestMode")

    fun clear() {
        // Wipes every key in the file, not just these four. commit writes synchronously on the
        // calling thread.
        preferences.edit().clear().commit()
    }
}
