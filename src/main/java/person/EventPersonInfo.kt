/*
 * Sealed so callers can match both shapes exhaustively; both share profile, and the detailed one
 * adds the event summary, meeting history, viewer roles and custom fields.
 */
package person

import app.fields.Field
import app.meetings.MeetingData
import com.dravono.apps.android.coreapi.fragment.AddressFragment
import people.UserDetails

/** A person of an event as the profile screen shows it: a simple one, or one with event details. */
sealed class EventPersonInfo {
    abstract val profile: ProfileDetails
}

/**
 * Produced by the converter when no event is requested or the person has none.
 */
data class EventPersonSimple(override val profile: ProfileDetails) : EventPersonInfo()

data class EventPersonDetailed(
    override val profile: ProfileDetails,
    val event: EventSummary,
    val meetingsHistory: List<MeetingData>,
    val viewerInfo: ViewerInfo?,
    val customFields: List<Field>,
) : EventPersonInfo() {
    /**
     * name carries the event title and may be null.
     */
    data class EventSummary(val id: String, val name: String?)

    /** The viewer's own roles in the event. */
    data class ViewerInfo(val userInfo: UserDetails?)
}

/**
 * userDetails defaults to null, and the converter here never sets it.
 */
data class ProfileDetails(
    val id: String,
    val userId: String?,
    val firstName: String,
    val lastName: String,
    val jobTitle: String?,
    val organization: String?,
    val biography: String?,
    val photoUrl: String?,
    val backgroundImageUrl: String?,
    val mobilePhone: String?,
    val landlinePhone: String?,
    val websiteUrl: String?,
    val email: String?,
    val address: AddressFragment?,
    val connection: ConnectionInfo?,
    val userDetails: UserDetails? = null,
) {
    /**
     * Values are carried as received; createdAt stays an unparsed string.
     */
    data class ConnectionInfo(val rating: Double?, val createdAt: String?)
}
