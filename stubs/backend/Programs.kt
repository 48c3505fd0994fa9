// Part of the backend stand-in (see Backend.kt): the sessions, people and events of the store as the API's fragments.
package backend

import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.android.coreapi.fragment.EventViewFragment
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.android.coreapi.fragment.RegistrationSettings
import com.dravono.apps.android.coreapi.type.Core_EventRegistrationTypeEnum
import com.dravono.apps.android.coreapi.type.Core_EventTypeEnum
import com.dravono.apps.android.coreapi.type.Core_EventViewTypeEnum
import com.google.gson.JsonObject
import java.time.ZonedDateTime

fun JsonObject.zoned(name: String): ZonedDateTime? = str(name)?.let(ZonedDateTime::parse)

/** The sessions of an event by start time. */
fun Backend.sessionsOf(eventId: String) = rows("sessions").filter { it.str("eventId") == eventId }.sortedBy { it.zoned("startDate")?.toInstant() }

/** The session with the signed-in user's bookmark and rating. */
fun Backend.programInfo(row: JsonObject): ProgramBasicInfo {
    val me = signedInUserId
    val rating = row.getAsJsonObject("ratings")?.get(me ?: "")?.asFloat
    return ProgramBasicInfo(
        row.str("id")!!, row.str("title")!!, row.zoned("startDate"), row.zoned("endDate"),
        ProgramBasicInfo.WithEvent(row.str("eventId")!!, ProgramBasicInfo.Bookmark(me in row.strings("bookmarkedBy")), rating)
    )
}

fun Backend.personInfo(user: JsonObject) = BasicEventPersonInfo(
    user.str("id")!!, user.str("id"), user.str("firstName")!!, user.str("lastName")!!, user.str("jobTitle"), user.str("organization"),
    user.str("photoUrl"), null, null, null
)

/** The event whose views include [viewId]. */
fun Backend.eventOfView(viewId: String): JsonObject =
    rows("events").firstOrNull { e -> e.getAsJsonArray("views")?.any { it.asJsonObject.str("id") == viewId } == true }
        ?: throw BackendException("No view $viewId")

fun Backend.eventBasicInfo(row: JsonObject): EventBasicInfo {
    val id = row.str("id")!!
    return EventBasicInfo(
        id, row.str("title")!!, row.zoned("startDate")!!, row.zoned("endDate")!!, row.str("bannerUrl"),
        Core_EventTypeEnum.valueOf(row.str("type") ?: "PHYSICAL"), row.str("timezone"), row.str("slug"),
        signedInUserId?.let { EventBasicInfo.UserStatus(false, id in need("users", it).strings("eventIds")) },
        EventBasicInfo.RegistrationSettings(eventRegistration(row)),
        EventBasicInfo.Contents(eventViews(row).map { EventBasicInfo.View(it) })
    )
}

fun eventRegistration(row: JsonObject) =
    RegistrationSettings(Core_EventRegistrationTypeEnum.valueOf(row.str("registrationType") ?: "OPEN"), row.bool("registrationOpen"), row.str("registrationUrl"))

fun eventViews(row: JsonObject) = row.getAsJsonArray("views")?.map { it.asJsonObject }.orEmpty()
    .map { EventViewFragment(it.str("id")!!, it.str("name")!!, Core_EventViewTypeEnum.valueOf(it.str("type")!!), it.strings("tabs").ifEmpty { null }) }
