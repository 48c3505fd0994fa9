/*
 * Each answer is a cold flow, so nothing reaches the repository until the flow is collected, and
 * every collection sends the answer again.
 */
package com.dravono.apps.core.ui.adapter.vh.meeting

import com.dravono.apps.core.data.MeetingRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Answers a meeting invitation (the user's participant id) and emits the card with its status
 * settled once the backend has taken the answer.
 */
class BookedMeetingUseCase @Inject constructor(private val meetingRepository: MeetingRepository) {

    fun acceptMeeting(invitationId: String, meeting: BookedMeeting): Flow<BookedMeeting> = answer(invitationId, meeting, true)

    /** The same answer as [acceptMeeting]; the caller refreshes the person once it completes. */
    fun acceptMeetingAndConnect(invitationId: String, meeting: BookedMeeting): Flow<BookedMeeting> =
        answer(invitationId, meeting, true)

    fun declineMeeting(invitationId: String, meeting: BookedMeeting): Flow<BookedMeeting> = answer(invitationId, meeting, false)

    private fun answer(invitationId: String, meeting: BookedMeeting, going: Boolean) = flow {
        // The emit comes only after updateParticipation returns; if it throws, the flow fails and
        // no card is emitted.
        meetingRepository.updateParticipation(invitationId, going)
        // Accepting and declining both yield LabelStatus.None, which clears the accept and decline
        // actions.
        emit(meeting.copy(status = LabelStatus.None))
    }
}
