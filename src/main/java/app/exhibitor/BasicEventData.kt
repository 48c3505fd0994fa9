/*
 * Read-only snapshot of an event's basic details, built by EventBasicInfoConverter from the API
 * fragment; userStatus is null when the API sends none.
 */
package app.exhibitor

import app.eventview.EventView
import app.registration.RegistrationData
import com.dravono.apps.core.data.db.room.model.event.EventType
import java.time.ZonedDateTime

data class BasicEventData(
    val id: String,
    val title: String,
    val startDateTime: ZonedDateTime,
    val endDateTime: ZonedDateTime,
    val bannerUrl: String?,
    val type: EventType,
    val timezone: String?,
    val slug: String?,
    val userStatus: UserStatus?,
    val registrationData: RegistrationData,
    val eventViews: List<EventView>
)
