/*
 * Decides the feedback state of a past meeting's row from its rating, its eligibility and the
 * viewer's role.
 */
package com.dravono.apps.feature.people.person.converters

import app.meetings.MeetingData
import app.meetings.MeetingOrganizerChecker
import com.dravono.apps.core.ui.adapter.vh.meeting.FeedbackHintStates
import meetingrating.MeetingRatableEvaluator
import rating.RatingMapper

/**
 * The feedback state of a past meeting: its rating once rated, else ratable when eligible. Only
 * the organizer may report that the meeting wasn't held.
 */
class FeedbackHintConverter(
    private val organizerChecker: MeetingOrganizerChecker,
    private val ratableEvaluator: MeetingRatableEvaluator,
    private val ratingMapper: RatingMapper,
) {
    fun convert(meeting: MeetingData): FeedbackHintStates {
        val rating = meeting.userRating
        return when {
            // An existing rating always wins, even when the meeting is no longer eligible. The
            // rating is passed as a float, so a rating of 4 becomes levelFor(4.0f).
            rating != null -> FeedbackHintStates.Rated(ratingMapper.levelFor(rating.toFloat()))
            // Eligibility is checked only for unrated meetings. Eligible ones get a hidden hint,
            // and its not-held action is available only when the viewer organized the meeting.
            !ratableEvaluator.isEligible(meeting) -> FeedbackHintStates.NotRatable
            else -> FeedbackHintStates.FeedbackHintHidden(
                notHeldActionAvailable = organizerChecker.isCurrentUserOrganizer(meeting)
            )
        }
    }
}
