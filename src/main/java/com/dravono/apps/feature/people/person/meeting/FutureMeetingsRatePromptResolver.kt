package com.dravono.apps.feature.people.person.meeting

import com.dravono.apps.feature.people.person.MeetingFeedback
import com.dravono.apps.feature.people.person.PersonMeetingState
import javax.inject.Inject
import app.meetings.MeetingOrganizerChecker

/**
 * Returns the prompt to rate a future meeting.
 *
 * Feedback can be given on a future meeting if:
 * - the user has future meetings
 * - one of the future meetings is ratable with a [RatableMeetingEvaluator]; the first ratable one is used
 *
 * When a future meeting is ratable, a [MeetingFeedback.Visible] is returned, with notHeldActionAvailable
 * given by the [MeetingOrganizerChecker].
 */
class FutureMeetingsRatePromptResolver @Inject constructor(
    private val organizerValidator: MeetingOrganizerChecker,
    private val evaluator: RatableMeetingEvaluator,
) {

    fun resolvePrompt(userMeetingData: PersonMeetingState): MeetingFeedback? {
        // Only the FutureMeetings state carries meetings to check; any other state yields null so
        // the caller can fall back to past meetings.
        if (userMeetingData !is PersonMeetingState.FutureMeetings) {
            return null
        }
        // List order decides which meeting is prompted; the search stops at the first ratable one,
        // and later meetings are not evaluated.
        val evaluatedMeeting = userMeetingData.futureMeetings.firstOrNull { meeting ->
            evaluator.isRatable(meeting = meeting.meetingData)
        }
        // Null when no future meeting is ratable.
        return evaluatedMeeting?.let {
            MeetingFeedback.Visible(
                meetingId = it.meetingData.id,
                notHeldActionAvailable = organizerValidator.isCurrentUserOrganizer(it.meetingData),
            )
        }
    }
}
