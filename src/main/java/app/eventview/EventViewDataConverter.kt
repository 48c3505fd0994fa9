/*
 * Maps an API event view fragment to EventView, matching its type to an enum constant by exact,
 * case-sensitive name.
 */
package app.eventview

import com.dravono.apps.android.coreapi.fragment.EventViewFragment
import javax.inject.Inject

class EventViewDataConverter @Inject constructor() {
    /** A view of a type this app does not know is null. */
    fun convert(view: EventViewFragment): EventView? =
        EventView.Type.values().find { it.name == view.type.name }?.let { EventView(view.id, view.name, it, view.tabs) }
}
