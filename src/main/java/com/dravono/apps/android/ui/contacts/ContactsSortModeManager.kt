/*
 * Keeps the contacts sort mode in preferences and mirrors it in an observable value. setSortMode
 * writes the preference first, then pushes the new mode to observers.
 */
package com.dravono.apps.android.ui.contacts

import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.di.scope.ActivitySingleton
import com.dravono.apps.core.ui.utils.ObservableValue
import javax.inject.Inject

/**
 * Contacts sort mode stored in preferences.
 */
@ActivitySingleton
class ContactsSortModeManager @Inject constructor(
    private val preferencesManager: PreferencesManager
) {

    val sortModeState = ObservableValue<ContactsSortMode>().apply {
        // Seeded at construction with the stored mode, read through the sortMode getter.
        update(sortMode)
    }

    /**
     * Read from preferences on every access, and NAME when nothing is stored.
     */
    val sortMode: ContactsSortMode
        get() = preferencesManager.contactsSortMode
            ?.let { ContactsSortMode.fromName(it) } ?: ContactsSortMode.NAME

    fun setSortMode(value: ContactsSortMode) {
        preferencesManager.contactsSortMode = value.name
        sortModeState.update(value)
    }
}
