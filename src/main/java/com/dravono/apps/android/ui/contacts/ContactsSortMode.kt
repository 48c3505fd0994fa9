package com.dravono.apps.android.ui.contacts

/** The order the contacts list is shown in. */
enum class ContactsSortMode {
    NAME,
    DATE;

    companion object {
        fun fromName(name: String): ContactsSortMode? = values().find { it.name == name }
    }
}
