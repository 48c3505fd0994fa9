/*
 * Turns an event summary into the Event row stored locally, in one call.
 */
package eventconverter

import app.eventview.EventView
import app.exhibitor.BasicEventData
import com.dravono.apps.core.data.db.room.model.event.Event
import javax.inject.Inject

/** The stored row of an event from its summary, with its my-visits tabs and whether the user attends; the local display switches start off. */
class EventBasicInfoToEventConverter @Inject constructor() {
    /**
     * Tabs come from the first view of type MY_VISITS and are null when there is none. isAttending
     * is false when userStatus or its flag is null.
     */
    fun convert(data: BasicEventData) = Event(data.id, data.title, data.timezone, isDeviceTimezone = false, toggledTimezoneDisplay = false,
        tabs = data.eventViews.firstOrNull { it.type == EventView.Type.MY_VISITS }?.tabs, isAttending = data.userStatus?.isAttending == true)
}
