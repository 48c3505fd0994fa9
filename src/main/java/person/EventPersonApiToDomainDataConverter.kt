/*
 * Turns an event-person query result into EventPersonInfo. ProfileDetails is built first from the
 * person's own fields; when an event is both requested and present, it is wrapped in
 * EventPersonDetailed with meetings, the viewer's roles and custom fields, each converted by the
 * injected converters, otherwise in EventPersonSimple.
 */
package person

import app.fields.FieldDomainConverter
import app.meetings.MeetingDataConverter
import com.dravono.apps.android.coreapi.EventPersonQuery
import com.dravono.apps.android.coreapi.type.Core_PhoneNumberEnum
import javax.inject.Inject
import users.UserDetailsConverter

class EventPersonApiToDomainDataConverter @Inject constructor(
    private val meetingDataConverter: MeetingDataConverter,
    private val fieldDomainConverter: FieldDomainConverter,
    private val userDetailsConverter: UserDetailsConverter,
) {
    /** A person not found is null; outside an event the profile comes without event details. */
    fun convert(data: EventPersonQuery.Data, eventId: String?): EventPersonInfo? {
        val person = data.eventPerson ?: return null
        // Only the first mobile and first landline number are kept, and userDetails is left at its
        // null default.
        val profile = with(person) {
            ProfileDetails(
                id, userId, firstName, lastName, jobTitle, organization, biography, photoUrl, backgroundImageUrl,
                phoneNumbers.firstOrNull { it.type == Core_PhoneNumberEnum.MOBILE }?.formattedNumber,
                phoneNumbers.firstOrNull { it.type == Core_PhoneNumberEnum.LANDLINE }?.formattedNumber,
                websiteUrl, email, address, connection?.let { ProfileDetails.ConnectionInfo(it.rating, it.createdAt) },
            )
        }
        // eventId is only checked for null, never compared with the event's id; a null eventId or
        // a missing event both give the simple profile.
        val event = person.event?.takeIf { eventId != null } ?: return EventPersonSimple(profile)
        // A null viewer still gives a ViewerInfo holding null, and custom fields the converter
        // maps to null are dropped.
        return EventPersonDetailed(
            profile, EventPersonDetailed.EventSummary(event.id, event.title), person.meetings.map(meetingDataConverter::convert),
            EventPersonDetailed.ViewerInfo(data.viewer?.let(userDetailsConverter::convert)), person.customFields.mapNotNull(fieldDomainConverter::convert),
        )
    }
}
