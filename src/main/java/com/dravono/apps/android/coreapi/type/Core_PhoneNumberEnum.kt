/*
 * Phone number kinds, each paired with its wire string.
 */
package com.dravono.apps.android.coreapi.type

enum class Core_PhoneNumberEnum(val rawValue: String) {
    MOBILE("MOBILE"), LANDLINE("LANDLINE"), UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Linear scan of values(): "MOBILE" gives MOBILE, while "mobile" or any other string gives
         * UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): Core_PhoneNumberEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
