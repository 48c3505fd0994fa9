/*
 * Language codes, each paired with its wire string.
 */
package com.dravono.apps.android.coreapi.type

enum class Core_LanguageEnum(val rawValue: String) {
    EN("EN"), FR("FR"), DE("DE"), ES("ES"), UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Exact, case-sensitive match on rawValue; "fr" or any unlisted string yields UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): Core_LanguageEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
