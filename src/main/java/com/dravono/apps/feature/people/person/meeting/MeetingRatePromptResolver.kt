package com.dravono.apps.feature.people.person.meeting

import com.dravono.apps.feature.people.person.MeetingFeedback
import com.dravono.apps.feature.people.person.PersonMeetingState
import javax.inject.Inject
import app.meetings.MeetingData

/**
 * Resolves a prompt to ask the user to provide feedback to a meeting.
 *
 * A meeting is feedback ready if:
 * - one of the user's future meetings is ratable with a [RatableMeetingEvaluator]; the first ratable one is used
 * - otherwise, the latest past meeting is ratable according to the [PastMeetingsRatePromptResolver]
 *
 * If a meeting is feedback ready, a [MeetingFeedback.Visible] with the ID of the meeting will be returned,
 * else [MeetingFeedback.Hidden].
 */
class MeetingRatePromptResolver @Inject constructor(
    private val futureMeetingsRatePromptResolver: FutureMeetingsRatePromptResolver,
    private val pastMeetingsRatePromptResolver: PastMeetingsRatePromptResolver,
) {

    /**
     * Resolves a [MeetingFeedback].
     *
     * @param pastMeetings List of past meetings.
     * @param userMeetingData The [PersonMeetingState] of the person.
     */
    fun resolve(
        pastMeetings: List<MeetingData>,
        userMeetingData: PersonMeetingState,
    ): MeetingFeedback {
        // Future meetings take priority. Past meetings are only considered when the future
        // resolver returns null, and Hidden is used only when both return null, so the result is
        // never null.
        return futureMeetingsRatePromptResolver.resolvePrompt(userMeetingData = userMeetingData)
            ?: pastMeetingsRatePromptResolver.resolve(pastMeetings)
            ?: MeetingFeedback.Hidden
    }
}
