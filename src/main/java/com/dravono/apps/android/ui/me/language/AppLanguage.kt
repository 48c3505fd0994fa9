package com.dravono.apps.android.ui.me.language

import androidx.annotation.StringRes
import com.dravono.apps.android.leap.R

/** A language the app offers, named by the backend's language code; the preferences keep it as "en_US". */
enum class AppLanguage(val languageCode: String, val countryCode: String, @StringRes val titleRes: Int) {
    EN("en", "US", R.string.language_english),
    FR("fr", "FR", R.string.language_french),
    DE("de", "DE", R.string.language_german),
    ES("es", "ES", R.string.language_spanish),
}
