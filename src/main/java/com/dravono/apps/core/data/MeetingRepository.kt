/*
 * Serves meeting data to the app by calling two API clients and turning each GraphQL response into
 * app-level meeting models through the injected converters. Reads from one client return RxJava
 * Single or Observable streams, while reads from the other return Flows moved onto the injected IO
 * dispatcher with flowOn. The three suspend functions run their calls under withContext on that
 * dispatcher. The meeting ID bus is the shared state: updateParticipation pushes updated IDs into
 * it, and getMeetingIds exposes its flow.
 */
package com.dravono.apps.core.data

import com.dravono.apps.core.data.graphql.CoreApiClient
import com.dravono.apps.core.data.graphql.core.CoreMeetingApiClient
import com.dravono.apps.core.di.IoDispatcher
import db.VonageRoomCredentials
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import meetings.JoinRoundtableResult
import app.meetings.MeetingDataWithConflictStatus
import app.meetings.MyMeetings
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.meetings.MeetingWithConflictStatusConverter
import app.meetings.MyMeetingsMapper
import app.meetings.UserAgendaConflictsData
import app.meetings.UserAgendaConflictsDataConverter
import usermeetings.UserMeetings
import usermeetings.UserMeetingsQueryConverter

class MeetingRepository @Inject constructor(
    private val coreApolloClient: CoreApiClient,
    private val coreMeetingApiClient: CoreMeetingApiClient,
    private val myMeetingConverter: MyMeetingsMapper,
    private val meetingChangeStorage: MeetingIdBus,
    private val userMeetingsQueryConverter: UserMeetingsQueryConverter,
    private val userAgendaConflictsDataConverter: UserAgendaConflictsDataConverter,
    private val meetingDataWithAgendaConflictStatusConverter: MeetingWithConflictStatusConverter,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {

    fun getMeetingDetails(meetingId: String): Single<MeetingDataWithConflictStatus> {
        return coreApolloClient
            .getMeetingDetails(meetingId)
            .map { meetingDataWithAgendaConflictStatusConverter.convert(it.response.meetingWithBasicAgendaConflict) }
    }

    fun getAgendaConflicts(
        eventId: String,
        meetingId: String,
    ): Flow<UserAgendaConflictsData> {
        // Because flowOn affects everything upstream, both the client call and the conversion run
        // on the IO dispatcher, and collectors receive results on their own context. The eventId
        // is passed to the converter as well as to the client.
        return coreMeetingApiClient.getMeetingUserAgendaConflicts(eventId, meetingId).map {
            userAgendaConflictsDataConverter.convertMeetingUserAgendaConflicts(
                eventId,
                it.response.userAgendaConflicts,
            )
        }.flowOn(ioDispatcher)
    }

    fun getMyMeetings(eventId: String): Observable<MyMeetings> {
        return coreApolloClient.getMyMeetings(eventId)
            .map { queryData -> myMeetingConverter.toHostMeetings(queryData) }
    }

    fun getMeetingsWithUser(userId: String, eventId: String, eventPersonId: String): Flow<UserMeetings> {
        return coreMeetingApiClient.getMeetingsWithUser(userId, eventId, eventPersonId).map { response ->
            userMeetingsQueryConverter.convert(response)
        }.flowOn(ioDispatcher)
    }

    fun joinMeetingRoundtable(meetingId: String): Single<JoinRoundtableResult> {
        // If either required field is null, requireNotNull throws IllegalArgumentException inside
        // map, and RxJava delivers it as an error on the Single instead of emitting a result.
        return coreApolloClient.joinRoundtable(meetingId)
            .map { roundtableData ->
                val roomData = requireNotNull(roundtableData.response.roomData?.onCore_VonageRoundtableRoomData)
                val conflict = requireNotNull(roundtableData.response.entity?.meetingWithBasicAgendaConflict)
                JoinRoundtableResult(
                    meetingDataWithAgendaConflictStatusConverter.convert(conflict),
                    VonageRoomCredentials(roomData.apiKey, roomData.sessionId, roomData.token),
                )
            }
    }

    suspend fun markMeetingAsNotHeld(meetingId: String): MeetingDataWithConflictStatus {
        return withContext(ioDispatcher) {
            // A null meeting throws IllegalArgumentException with the same message requireNotNull
            // uses, so callers see the same failure here as in joinMeetingRoundtable.
            coreMeetingApiClient.markMeetingAsNotHeld(meetingId)
                .result
                .meeting
                ?.let { meetingDataWithAgendaConflictStatusConverter.convert(it.meetingWithBasicAgendaConflict) }
                ?: throw IllegalArgumentException("Required value was null.")
        }
    }

    fun getMeetingIds(): Flow<String> = meetingChangeStorage.meetingIdFlow

    suspend fun sendFeedback(
        meetingId: String,
        rating: Float,
    ): MeetingDataWithConflictStatus {
        return withContext(ioDispatcher) {
            // Unlike markMeetingAsNotHeld, the nullable step here is result itself, and its
            // meeting is read without a null check.
            coreMeetingApiClient.sendFeedbackOnMeeting(meetingId, rating)
                .result
                ?.let { meetingDataWithAgendaConflictStatusConverter.convert(it.meeting.meetingWithBasicAgendaConflict) }
                ?: throw IllegalArgumentException("Required value was null.")
        }
    }

    suspend fun updateParticipation(
        participantId: String,
        going: Boolean,
    ): MeetingDataWithConflictStatus = withContext(ioDispatcher) {
        val response = coreMeetingApiClient.updateMeetingParticipationStatus(participantId, going)

        // The conversion comes before the bus emission, so a failed call or a failed conversion
        // throws before any ID reaches observers. The emitted ID is read from the converted data,
        // not taken from participantId.
        val meetingData = meetingDataWithAgendaConflictStatusConverter.convert(
            response.meeting.meeting.meetingWithBasicAgendaConflict,
        )

        // Let observers of meeting changes know this meeting was updated.
        meetingChangeStorage.emitMeetingId(meetingData.meetingData.id)

        // The converted meeting is returned as the value of the withContext block.
        meetingData
    }
}
