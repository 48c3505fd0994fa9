/*
 * Checks the rule that decides whether a meeting can be rated, using an evaluator built through
 * the meeting factory with a clock fixed at one instant. The defaults in meeting() give a ratable
 * meeting: recently ended, unrated, past and confirmed. Each negative case then changes exactly
 * one field, so each field is shown to block rating on its own.
 */
package com.dravono.apps.feature.people.person

import app.exhibitor.PersonViewModel
import app.meetings.MeetingData
import app.meetings.MeetingStatus
import app.meetings.ParticipantItem
import app.meetings.ParticipantStatus
import com.dravono.apps.android.coreapi.fragment.MeetingPlace
import com.dravono.apps.core.common.DateProvider
import com.dravono.apps.feature.people.person.meeting.ProvideMeetingFactory
import java.time.ZonedDateTime
import meetingrating.MeetingRatableEvaluator
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RatableMeetingEvaluatorTest {
    private val now = ZonedDateTime.parse("2026-03-10T12:00:00Z")
    /**
     * The factory takes one supplier for the evaluator and one for the DateProvider; the anonymous
     * provider returns the test's fixed instant from now(), and get() builds the evaluator.
     */
    private val evaluator = ProvideMeetingFactory.create({ MeetingRatableEvaluator() }, {
        object : DateProvider() {
            override fun now() = this@RatableMeetingEvaluatorTest.now
        }
    }).get()

    /**
     * The meeting starts one day before it ends, and the end lies endedDaysAgo days back from now;
     * for example, endedDaysAgo = 6 gives an end six days and a start seven days before now.
     */
    private fun meeting(
        endedDaysAgo: Long,
        rating: Double? = null,
        status: MeetingStatus = MeetingStatus.PAST,
        participation: ParticipantStatus = ParticipantStatus.CONFIRMED,
    ) = MeetingData(
        "m1", "e1", now.minusDays(endedDaysAgo + 1), now.minusDays(endedDaysAgo), status, null,
        MeetingPlace("p1", null), null, emptyList(),
        ParticipantItem.User(PersonViewModel("u1", "Ada", "Lee"), participation, "part1"),
        null, rating, null
    )

    @Test
    fun meetingEndedWithinAWeekUnratedAndHeldIsRatable() {
        assertTrue(evaluator.isRatable(meeting(endedDaysAgo = 6)))
    }

    @Test
    fun oldRatedOrNotHeldMeetingsAreNotRatable() {
        // Six days ago is ratable and seven days ago is not, so the rating window closes somewhere
        // between the two.
        assertFalse(evaluator.isRatable(meeting(endedDaysAgo = 7)))
        assertFalse(evaluator.isRatable(meeting(endedDaysAgo = 1, rating = 5.0)))
        assertFalse(evaluator.isRatable(meeting(endedDaysAgo = 1, status = MeetingStatus.CANCELED)))
        assertFalse(evaluator.isRatable(meeting(endedDaysAgo = 1, participation = ParticipantStatus.DECLINED)))
    }
}
