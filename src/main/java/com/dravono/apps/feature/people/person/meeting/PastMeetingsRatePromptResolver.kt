package com.dravono.apps.feature.people.person.meeting

import com.dravono.apps.core.ui.adapter.vh.meeting.FeedbackHintStates
import com.dravono.apps.feature.people.person.MeetingFeedback
import com.dravono.apps.feature.people.person.converters.FeedbackHintConverter
import javax.inject.Inject
import app.meetings.MeetingData

/**
 * Returns the prompt to rate a past meeting.
 *
 * Feedback can be given on past meeting if:
 * - the user has a past meeting
 * - the latest past meeting is ratable according to a [FeedbackHintConverter]. The rating state used
 *   must be a [FeedbackHintStates.FeedbackHintHidden]
 *
 * When the latest past meeting is ratable, a [MeetingFeedback.Visible] with notHeldActionAvailable
 * taken from that rating state is returned.
 */
class PastMeetingsRatePromptResolver @Inject constructor(
    private val ratingStateGenerator: FeedbackHintConverter,
) {

    fun resolve(pastMeetings: List<MeetingData>): MeetingFeedback? {
        // Only the meeting with the latest end date is considered; on equal end dates the first
        // one in list order is kept. An empty list returns null.
        val latestPastMeeting = pastMeetings.maxByOrNull { it.endDate } ?: return null

        // The rating state depends on this one meeting; earlier past meetings are never checked
        // even if they could be rated.
        val hint = ratingStateGenerator.convert(latestPastMeeting)

        // Visible is produced only for the FeedbackHintHidden state; every other state returns
        // null and leaves the caller to fall back to Hidden.
        return if (hint is FeedbackHintStates.FeedbackHintHidden) {
            MeetingFeedback.Visible(
                meetingId = latestPastMeeting.id,
                notHeldActionAvailable = hint.notHeldActionAvailable,
            )
        } else {
            null
        }
    }
}
