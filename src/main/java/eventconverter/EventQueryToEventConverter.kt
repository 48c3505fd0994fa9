/*
 * Turns an event's details into the Event row stored locally, in one call, mirroring the summary
 * converter.
 */
package eventconverter

import app.eventview.EventView
import app.exhibitor.EventDomainData
import com.dravono.apps.core.data.db.room.model.event.Event
import javax.inject.Inject

/** The stored row of an event from its details, with its my-visits tabs and whether the user attends; the local display switches start off. */
class EventQueryToEventConverter @Inject constructor() {
    /**
     * Reads timezoneId and views here. Tabs come from the first MY_VISITS view and are null if
     * none exists; a null userStatus gives isAttending false.
     */
    fun convert(data: EventDomainData) = Event(data.id, data.title, data.timezoneId, isDeviceTimezone = false, toggledTimezoneDisplay = false,
        tabs = data.views.firstOrNull { it.type == EventView.Type.MY_VISITS }?.tabs, isAttending = data.userStatus?.isAttending == true)
}
