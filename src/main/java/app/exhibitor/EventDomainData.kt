/*
 * One event's domain data: identity, type, location, registration settings, the user's status,
 * views, ads, and user terms with the user's responses. Only timezoneId, slug and userStatus may
 * be null, although location's own parts can be null too.
 */
package app.exhibitor

import app.eventview.EventView
import app.registration.RegistrationData
import app.userterms.UserTermData
import app.userterms.UserTermResponseData
import com.dravono.apps.core.data.db.room.model.event.EventType

data class EventDomainData(
    val id: String,
    val title: String,
    val timezoneId: String?,
    val type: EventType,
    val slug: String?,
    val userStatus: UserStatus?,
    val location: EventLocation,
    val registrationSettings: RegistrationData,
    val ticketTypesSize: Int,
    val views: List<EventView>,
    val advertisements: List<Advertisement>,
    val userTermsList: List<UserTermData>,
    val userTermAndConditionRespond: List<UserTermResponseData>,
)
