/*
 * Maps the API's event type enum onto the stored EventType one to one, except that UNKNOWN__ joins
 * PHYSICAL.
 */
package app.exhibitor

import com.dravono.apps.android.coreapi.type.Core_EventTypeEnum
import com.dravono.apps.core.data.db.room.model.event.EventType
import javax.inject.Inject

class TypeConverter @Inject constructor() {
    /** A type this app does not know is shown as an in-person event. */
    fun convert(type: Core_EventTypeEnum): EventType = when (type) {
        Core_EventTypeEnum.VIRTUAL -> EventType.VIRTUAL
        Core_EventTypeEnum.HYBRID -> EventType.HYBRID
        // There is no else branch, so this when must name every enum constant.
        Core_EventTypeEnum.PHYSICAL, Core_EventTypeEnum.UNKNOWN__ -> EventType.PHYSICAL
    }
}
