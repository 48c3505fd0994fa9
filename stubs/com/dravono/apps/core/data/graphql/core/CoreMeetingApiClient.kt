// Stand-in for the event platform's meeting API client: answers from and changes the in-memory backend.Backend store.
package com.dravono.apps.core.data.graphql.core

import backend.Backend
import backend.BackendException
import backend.agendaConflicts
import backend.isMeeting
import backend.meetingFragment
import backend.meetingWithConflicts
import backend.myMeetings
import backend.participants
import backend.programInfo
import backend.str
import backend.zoned
import com.dravono.apps.android.coreapi.MarkMeetingAsNotHeldMutation
import com.dravono.apps.android.coreapi.MeetingUserAgendaConflictsQuery
import com.dravono.apps.android.coreapi.SendMeetingFeedbackMutation
import com.dravono.apps.android.coreapi.UpdateMeetingParticipationMutation
import com.dravono.apps.android.coreapi.UserMeetingsQuery
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CoreMeetingApiClient(private val backend: Backend) {

    private fun mine(meetingId: String): JsonObject =
        backend.myMeetings().firstOrNull { it.str("id") == meetingId } ?: throw BackendException("No meeting $meetingId")

    fun getMeetingUserAgendaConflicts(eventId: String, meetingId: String): Flow<MeetingUserAgendaConflictsQuery.Data> = flow {
        val conflicts = backend.agendaConflicts(mine(meetingId)).filter { it.str("eventId") == eventId }.map {
            if (it.isMeeting()) MeetingUserAgendaConflictsQuery.UserAgendaConflict(null, MeetingUserAgendaConflictsQuery.OnCore_Meeting(backend.meetingFragment(it)))
            else MeetingUserAgendaConflictsQuery.UserAgendaConflict(MeetingUserAgendaConflictsQuery.OnCore_Planning(backend.programInfo(it)), null)
        }
        emit(MeetingUserAgendaConflictsQuery.Data(MeetingUserAgendaConflictsQuery.Response(conflicts)))
    }

    fun getMeetingsWithUser(userId: String, eventId: String, eventPersonId: String): Flow<UserMeetingsQuery.Data> = flow {
        val shared = backend.myMeetings(eventId).filter { m -> backend.participants(m).any { it.str("userId") == userId } }
        val person = backend.need("users", userId).let { u ->
            val slots = u.getAsJsonArray("slots")?.map { it.asJsonObject }.orEmpty().filter { it.str("eventId") == eventId }
            UserMeetingsQuery.Person(u.str("firstName")!!, u.str("lastName")!!, slots.map { UserMeetingsQuery.AvailableSlot(it.str("id")!!, it.zoned("startDate")!!, it.zoned("endDate")!!) })
        }
        emit(UserMeetingsQuery.Data(shared.map(backend::meetingWithConflicts), person))
    }

    suspend fun markMeetingAsNotHeld(meetingId: String): MarkMeetingAsNotHeldMutation.Data {
        val row = mine(meetingId).apply { addProperty("notHeld", true) }
        return MarkMeetingAsNotHeldMutation.Data(MarkMeetingAsNotHeldMutation.Result(MarkMeetingAsNotHeldMutation.Meeting(backend.meetingWithConflicts(row))))
    }

    suspend fun sendFeedbackOnMeeting(meetingId: String, rating: Float): SendMeetingFeedbackMutation.Data {
        val row = mine(meetingId)
        row.getAsJsonObject("ratings").addProperty(backend.signedInUserId, rating.toDouble())
        return SendMeetingFeedbackMutation.Data(SendMeetingFeedbackMutation.Result(SendMeetingFeedbackMutation.Meeting(backend.meetingWithConflicts(row))))
    }

    suspend fun updateMeetingParticipationStatus(participantId: String, going: Boolean): UpdateMeetingParticipationMutation.Data {
        val row = backend.myMeetings().firstOrNull { m -> backend.participants(m).any { it.str("id") == participantId } }
            ?: throw BackendException("No participant $participantId")
        backend.participants(row).first { it.str("id") == participantId }.addProperty("going", going)
        return UpdateMeetingParticipationMutation.Data(
            UpdateMeetingParticipationMutation.Payload(UpdateMeetingParticipationMutation.Meeting(backend.meetingWithConflicts(row)))
        )
    }
}
