/*
 * Keeps the selected community id in preferences and mirrors it in a StateFlow, so callers can
 * either read the stored value or observe the changes made through setSelectedCommunityId.
 */
package com.dravono.apps.core.data

import com.dravono.apps.core.di.AppSingleton
import java.util.Optional
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@AppSingleton
class SelectedCommunityStore @Inject constructor(
    private val preferences: PreferencesManager
) {

    /**
     * Seeded from preferences at construction and updated only by setSelectedCommunityId, so
     * preference writes made elsewhere never reach this flow.
     */
    private val selectedCommunityFlow: MutableStateFlow<Optional<String>> =
        MutableStateFlow(Optional.ofNullable(getSelectedCommunityId()))

    fun getSelectedCommunityId(): String? {
        return preferences.selectedCommunityId
    }

    fun getSelectedCommunityFlow(): StateFlow<Optional<String>> {
        return selectedCommunityFlow.asStateFlow()
    }

    fun setSelectedCommunityId(value: String?) {
        preferences.selectedCommunityId = value
        selectedCommunityFlow.value = Optional.ofNullable(value)
    }

}
