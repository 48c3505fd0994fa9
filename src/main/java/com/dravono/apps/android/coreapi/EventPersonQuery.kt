/*
 * Response types of the person query, nested the way the response nests them.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.AddressFragment
import com.dravono.apps.android.coreapi.fragment.FieldUnion
import com.dravono.apps.android.coreapi.fragment.Meeting
import com.dravono.apps.android.coreapi.fragment.PhoneNumber
import com.dravono.apps.android.coreapi.fragment.UserInfo

/** A person of an event or community with their profile, fields and meetings with the viewer, and the viewer's own user info. */
class EventPersonQuery {
    /**
     * Both parts are nullable, so a missing person and a missing viewer must each be handled.
     */
    data class Data(val eventPerson: EventPerson?, val viewer: UserInfo?)
    /**
     * Only the id, the names, the phone numbers, the custom fields and the meetings are non-null;
     * every other field may be absent and needs a fallback.
     */
    data class EventPerson(
        val id: String,
        val userId: String?,
        val firstName: String,
        val lastName: String,
        val jobTitle: String?,
        val organization: String?,
        val biography: String?,
        val photoUrl: String?,
        val backgroundImageUrl: String?,
        val email: String?,
        val websiteUrl: String?,
        val phoneNumbers: List<PhoneNumber>,
        val address: AddressFragment?,
        val connection: Connection?,
        val event: Event?,
        val customFields: List<FieldUnion>,
        val meetings: List<Meeting>,
    )
    /**
     * Both values may be null, and createdAt stays a raw string rather than a parsed date.
     */
    data class Connection(val rating: Double?, val createdAt: String?)
    /**
     * The event the person belongs to, by id and title.
     */
    data class Event(val id: String, val title: String)
}
