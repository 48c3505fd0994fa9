/*
 * Keeps the selected event id in preferences and mirrors it in a StateFlow; setting a non-null id
 * also asks the event cache to refresh that event.
 */
package com.dravono.apps.core.data

import com.dravono.apps.core.di.AppSingleton
import java.util.Optional
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@AppSingleton
class SelectedEventStore @Inject constructor(
    private val preferences: PreferencesManager,
    private val eventsCache: EventRepository
) {

    /**
     * Seeded once from preferences; only setSelectedEventId changes it later.
     */
    private val selectedEventFlow: MutableStateFlow<Optional<String>> =
        MutableStateFlow(Optional.ofNullable(getSelectedEventId()))

    fun getSelectedEventId(): String? {
        return preferences.selectedEventId
    }

    fun getSelectedEventFlow(): StateFlow<Optional<String>> {
        return selectedEventFlow.asStateFlow()
    }

    fun setSelectedEventId(value: String?) {
        // A null id skips the refresh, and the refresh is requested before the id is stored and
        // emitted.
        value?.let { eventsCache.refreshEvent(it) }
        preferences.selectedEventId = value
        selectedEventFlow.value = Optional.ofNullable(value)
    }

}
