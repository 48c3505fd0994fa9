/*
 * Both calls send the participation update when the flow is collected, then emit the meeting
 * rebuilt from the repository's reply. The result therefore reflects the backend rather than the
 * requested state.
 */
package com.dravono.apps.core.ui.adapter.vh.meeting

import com.dravono.apps.core.data.MeetingRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Books (confirms) or cancels the user's participation in an agenda meeting; emits the meeting as the backend answers. */
class ScheduleBookedMeetingUseCase @Inject constructor(private val meetingRepository: MeetingRepository) {

    fun bookMeeting(participantId: String, meeting: ScheduleBookedMeeting): Flow<ScheduleBookedMeeting> = update(participantId, true)

    fun cancelBooking(participantId: String, meeting: ScheduleBookedMeeting): Flow<ScheduleBookedMeeting> = update(participantId, false)

    private fun update(participantId: String, going: Boolean) = flow {
        // A failed update ends the flow with its exception and emits nothing.
        emit(ScheduleBookedMeeting.from(meetingRepository.updateParticipation(participantId, going).meetingData))
    }
}
