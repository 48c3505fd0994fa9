package com.dravono.apps.feature.people.person.meeting

import com.dravono.apps.core.common.DateProvider
import javax.inject.Inject
import meetingrating.MeetingRatableEvaluator
import app.meetings.MeetingData

/**
 * Evaluates a meeting for being ratable.
 *
 * A meeting is a candidate for rating when it has ended less than [maxTimeSinceMeetingEnded] days ago,
 * has not been rated yet and when it passes the [MeetingRatableEvaluator].
 */
class RatableMeetingEvaluator @Inject constructor(
    private val meetingRatableEvaluator: MeetingRatableEvaluator,
    private val dateProvider: DateProvider,
) {

    fun isRatable(meeting: MeetingData): Boolean {
        // Window is measured from now: with now at day 10, a meeting ending after day 3 qualifies,
        // and one ending exactly at day 3 does not, because isAfter is strict.
        val maxEndDate = dateProvider.now().minusDays(maxTimeSinceMeetingEnded.toLong())
        // Short-circuits, so the injected evaluator is only consulted for recent, unrated
        // meetings.
        return meeting.endDate.isAfter(maxEndDate) &&
            meeting.userRating == null &&
            meetingRatableEvaluator.isEligible(meeting = meeting)
    }

    private companion object {
        private const val maxTimeSinceMeetingEnded: Int = 7
    }
}
