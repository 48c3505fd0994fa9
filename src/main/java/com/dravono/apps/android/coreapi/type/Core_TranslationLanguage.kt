/*
 * Translation target codes with wire strings, but with no safeValueOf lookup.
 */
package com.dravono.apps.android.coreapi.type

enum class Core_TranslationLanguage(val rawValue: String) { EN("EN"), FR("FR"), DE("DE"), ES("ES"), UNKNOWN__("UNKNOWN__") }
