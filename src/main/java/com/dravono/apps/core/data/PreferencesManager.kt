/*
 * Exposes app-wide settings as Kotlin properties, all stored in one injected SharedPreferences
 * file. Each property is bound to a single key through a delegate helper, so the property types
 * come from those helpers. Most settings are strings or booleans. The app config is stored as an
 * object and converted with Gson, and the theme mode is stored as an int. deleteAll wipes the
 * whole file at once.
 */
package com.dravono.apps.core.data

import android.content.SharedPreferences
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatDelegate
import com.google.gson.Gson
import com.dravono.apps.core.common.SharedPreferencesObjectDelegate
import com.dravono.apps.core.common.booleanPreference
import com.dravono.apps.core.common.intPreference
import com.dravono.apps.core.common.stringPreference
import com.dravono.apps.core.data.model.AppConfig
import com.dravono.apps.core.data.preferences.CommonUnsecureSharedPreferences
import javax.inject.Inject

@Keep
class PreferencesManager @Inject constructor(
    @CommonUnsecureSharedPreferences private val preferences: SharedPreferences,
    gson: Gson
) {

    /**
     * These strings are the actual stored key names. Renaming one strands any value already saved
     * under the old name, because reads would then look up only the new key.
     */
    private companion object {
        private const val KEY_SELECTED_EVENT_ID = "selectedEventId"
        private const val KEY_SELECTED_COMMUNITY_ID = "selectedCommunityId"
        private const val KEY_MY_MEETINGS_HIDE_EMPTY_SLOTS = "myMeetingsHideEmptySlots"
        private const val KEY_EXHIBITOR_HINT_ALREADY_LAUNCHED = "alreadyLaunchedExhibitorHint"
        private const val KEY_PRODUCT_HINT_ALREADY_LAUNCHED = "alreadyLaunchedProductsHint"
        private const val KEY_PROGRAM_HINT_ALREADY_LAUNCHED = "alreadyLaunchedProgramHint"
        private const val KEY_QR_SCAN_HINT_ALREADY_LAUNCHED = "alreadyLaunchedQrScanHint"
        private const val KEY_CARD_SCAN_HINT_ALREADY_LAUNCHED = "alreadyLaunchedCardScanHint"
        private const val KEY_APP_CONFIG = "appConfig"
        private const val KEY_APP_LANGUAGE = "appLanguage"
        private const val KEY_THEME_MODE = "themeMode"
        private const val KEY_SINGLE_COMMUNITY_ALREADY_LAUNCHED = "alreadyLaunchedSingleCommunity"
        private const val KEY_CONTACT_SORT_MODE = "contactsSortMode"
    }

    var contactsSortMode by stringPreference(preferences, KEY_CONTACT_SORT_MODE)
    var selectedEventId by stringPreference(preferences, KEY_SELECTED_EVENT_ID)
    /**
     * This is the only property that uses the injected Gson. AppConfig::class.java tells the
     * delegate which type to convert the stored data into.
     */
    var appConfig: AppConfig? by SharedPreferencesObjectDelegate(preferences, AppConfig::class.java, gson, KEY_APP_CONFIG, null)
    var myMeetingsHideEmptySlots by booleanPreference(preferences, KEY_MY_MEETINGS_HIDE_EMPTY_SLOTS)
    var alreadyLaunchedExhibitorHint by booleanPreference(preferences, KEY_EXHIBITOR_HINT_ALREADY_LAUNCHED)
    var alreadyLaunchedProductsHint by booleanPreference(preferences, KEY_PRODUCT_HINT_ALREADY_LAUNCHED)
    var alreadyLaunchedProgramHint by booleanPreference(preferences, KEY_PROGRAM_HINT_ALREADY_LAUNCHED)
    var alreadyLaunchedQrScanHint by booleanPreference(preferences, KEY_QR_SCAN_HINT_ALREADY_LAUNCHED)
    var alreadyLaunchedCardScanHint by booleanPreference(preferences, KEY_CARD_SCAN_HINT_ALREADY_LAUNCHED)
    var alreadyLaunchedSingleCommunity by booleanPreference(preferences, KEY_SINGLE_COMMUNITY_ALREADY_LAUNCHED)
    /**
     * This is the only setting given an extra argument, AppCompatDelegate.MODE_NIGHT_NO. Stored
     * values belong to the AppCompatDelegate night-mode int constants.
     */
    var themeMode by intPreference(preferences, KEY_THEME_MODE, AppCompatDelegate.MODE_NIGHT_NO)
    var appLanguage by stringPreference(preferences, KEY_APP_LANGUAGE)
    var selectedCommunityId by stringPreference(preferences, KEY_SELECTED_COMMUNITY_ID)

    /**
     * Clears every key in the file, including any not declared here. apply() writes to disk
     * asynchronously, but in-memory reads see the empty state at once.
     */
    fun deleteAll() {
        preferences.edit().clear().apply()
    }
}
