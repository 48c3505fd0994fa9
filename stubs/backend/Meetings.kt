// Part of the backend stand-in (see Backend.kt): the meetings of the store as the API's meeting fragments.
package backend

import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.fragment.Meeting
import com.dravono.apps.android.coreapi.fragment.MeetingParticipant
import com.dravono.apps.android.coreapi.fragment.MeetingPlace
import com.dravono.apps.android.coreapi.fragment.MeetingWithBasicAgendaConflict
import com.dravono.apps.android.coreapi.type.Core_MeetingParticipantStatusEnum
import com.dravono.apps.android.coreapi.type.Core_MeetingStatus
import com.google.gson.JsonObject
import java.time.ZonedDateTime

fun Backend.participants(meeting: JsonObject): List<JsonObject> = meeting.getAsJsonArray("participants").map { it.asJsonObject }

/** The meetings the signed-in user takes part in. */
fun Backend.myMeetings(eventId: String? = null): List<JsonObject> = self().str("id").let { me ->
    rows("meetings").filter { m -> (eventId == null || m.str("eventId") == eventId) && participants(m).any { it.str("userId") == me } }
}

/** The user's agenda in [row]'s event (bookmarked sessions, then meetings held) that overlaps [row] in time, [row] left out. */
fun Backend.agendaConflicts(row: JsonObject): List<JsonObject> {
    val me = self().str("id")
    val start = row.zoned("startDate")!!
    val end = row.zoned("endDate")!!
    return (sessionsOf(row.str("eventId")!!).filter { me in it.strings("bookmarkedBy") } + myMeetings(row.str("eventId")).filter { !it.bool("notHeld") })
        .filter { it.str("id") != row.str("id") && it.zoned("startDate")!! < end && it.zoned("endDate")!! > start }
}

/** Whether an agenda row is a meeting (else a session). */
fun JsonObject.isMeeting() = has("participants")

fun Backend.meetingFragment(row: JsonObject): Meeting {
    val me = signedInUserId
    val people = participants(row).map { p ->
        val user = need("users", p.str("userId")!!)
        MeetingParticipant(
            p.str("id")!!,
            MeetingParticipant.Person(
                BasicEventPersonInfo(user.str("id")!!, user.str("id"), user.str("firstName")!!, user.str("lastName")!!, user.str("jobTitle"), null, null, null, null, null)
            ),
            null,
            if (p.bool("going")) Core_MeetingParticipantStatusEnum.CONFIRMED else Core_MeetingParticipantStatusEnum.PENDING
        )
    }
    val own = people.firstOrNull { it.person?.basicEventPersonInfo?.userId == me }
    return Meeting(
        row.str("id")!!, Meeting.Event(row.str("eventId")!!, Meeting.Contents(emptyList())),
        ZonedDateTime.parse(row.str("startDate")), ZonedDateTime.parse(row.str("endDate")),
        if (row.bool("notHeld")) Core_MeetingStatus.NO_SHOW else Core_MeetingStatus.valueOf(row.str("status")!!),
        Meeting.MeetingPlace(MeetingPlace(row.str("placeId") ?: "place-${row.str("id")}", row.str("place"))),
        people.map { Meeting.Participant(it) },
        Meeting.Organizer(people.firstOrNull { it.person?.basicEventPersonInfo?.userId == row.str("organizerId") }),
        row.str("roundTableId")?.let { Meeting.Roundtable(it, row.str("title")!!) },
        own?.let { Meeting.UserParticipant(it) },
        me?.let { row.getAsJsonObject("ratings").get(it)?.asDouble },
        row.str("channelId")
    )
}

fun Backend.meetingWithConflicts(row: JsonObject) =
    MeetingWithBasicAgendaConflict(meetingFragment(row), agendaConflicts(row).map { MeetingWithBasicAgendaConflict.UserAgendaConflict(it.str("id")!!) })
