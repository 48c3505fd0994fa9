/*
 * A single predicate over MeetingData.
 */
package meetingrating

import app.meetings.MeetingData
import app.meetings.MeetingStatus
import app.meetings.ParticipantStatus
import javax.inject.Inject

/** A meeting can be rated when it took place as agreed and the user had confirmed taking part. */
class MeetingRatableEvaluator @Inject constructor() {
    /**
     * Both parts must hold: the status is CONFIRMED or PAST, and the user's own participant is
     * CONFIRMED. A null userParticipant gives false.
     */
    fun isEligible(meeting: MeetingData): Boolean =
        meeting.meetingStatus in setOf(MeetingStatus.CONFIRMED, MeetingStatus.PAST) &&
            meeting.userParticipant?.status == ParticipantStatus.CONFIRMED
}
