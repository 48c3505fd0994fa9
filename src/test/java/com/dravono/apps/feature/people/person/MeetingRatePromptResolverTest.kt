/*
 * Builds a MeetingRatePromptResolver from its generated factories around a clock frozen at a fixed
 * instant, then checks which meeting, if any, gets a feedback prompt. resolve takes the past
 * meetings and a meeting state; a ratable meeting in a FutureMeetings state wins over the past
 * list, and otherwise only the latest past meeting can be prompted. The same feedback-hint
 * converter also feeds PastMeetingConverter, whose per-row hints are checked last.
 */
package com.dravono.apps.feature.people.person

import app.exhibitor.PersonViewModel
import app.meetings.MeetingData
import app.meetings.MeetingDataWithConflictStatus
import app.meetings.MeetingOrganizerChecker
import app.meetings.MeetingStatus
import app.meetings.ParticipantItem
import app.meetings.ParticipantStatus
import app.meetings.Rating
import com.dravono.apps.android.coreapi.fragment.MeetingPlace
import com.dravono.apps.core.common.DateProvider
import com.dravono.apps.core.ui.adapter.vh.meeting.FeedbackHintStates
import com.dravono.apps.feature.people.person.converters.PastMeetingConverter
import com.dravono.apps.feature.people.person.converters.ProvideCompositeConverterFactory
import com.dravono.apps.feature.people.person.meeting.MeetingRatePromptResolver
import com.dravono.apps.feature.people.person.meeting.PastMeetingsRatePromptResolver
import com.dravono.apps.feature.people.person.meeting.ProvideMeetingFactory
import com.dravono.apps.feature.people.person.meeting.ProvideMeetingPresenterFactory
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import meetingrating.MeetingRatableEvaluator
import org.junit.Assert.assertEquals
import org.junit.Test
import rating.RatingMapper

class MeetingRatePromptResolverTest {
    private val now = ZonedDateTime.parse("2026-03-10T12:00:00Z")
    private val self = ParticipantItem.User(PersonViewModel("u1", "Ada", "Lee"), ParticipantStatus.CONFIRMED, "p-self")
    private val other = ParticipantItem.User(PersonViewModel("u2", "Bo", "Kim"), ParticipantStatus.CONFIRMED, "p-other")
    private val organizerChecker = MeetingOrganizerChecker()
    /**
     * The ratable check reads its clock from this DateProvider override, so every end time below
     * is measured against the fixed now rather than the wall clock.
     */
    private val ratable = ProvideMeetingFactory.create({ MeetingRatableEvaluator() }, {
        object : DateProvider() {
            override fun now() = this@MeetingRatePromptResolverTest.now
        }
    }).get()
    private val feedbackHints =
        ProvideCompositeConverterFactory.create({ organizerChecker }, { MeetingRatableEvaluator() }, { RatingMapper() })
    private val resolver = MeetingRatePromptResolver(
        ProvideMeetingPresenterFactory.create({ organizerChecker }, { ratable }).get(),
        PastMeetingsRatePromptResolver(feedbackHints.get()),
    )

    /**
     * Builds a PAST one-hour meeting in e1 that ended endedDaysAgo days before now, with self and
     * other as participants; rating defaults to none and the organizer to other.
     */
    private fun meeting(id: String, endedDaysAgo: Long, rating: Double? = null, organizer: ParticipantItem = other) =
        MeetingData(
            id, "e1", now.minusDays(endedDaysAgo).minusHours(1), now.minusDays(endedDaysAgo), MeetingStatus.PAST,
            null, MeetingPlace("place", null), organizer, listOf(self, other), self, null, rating, null
        )

    /**
     * Wraps the meetings as a FutureMeetings state for e1, each marked as having no conflict.
     */
    private fun future(vararg meetings: MeetingData) =
        PersonMeetingState.FutureMeetings("e1", meetings.map { MeetingDataWithConflictStatus(it, false) })

    @Test
    fun firstRatableFutureMeetingIsPromptedWithOrganizerRights() {
        // old ended 8 days back and is not ratable, as the last check of the next test shows.
        // mine, ended 2 days back, comes before later in the list and is the one prompted; because
        // self organizes it, the not-held action is offered.
        val prompt = resolver.resolve(
            listOf(meeting("past", 1)),
            future(meeting("old", 8), meeting("mine", 2, organizer = self), meeting("later", 1)),
        )
        assertEquals(MeetingFeedback.Visible("mine", notHeldActionAvailable = true), prompt)
    }

    @Test
    fun onlyTheLatestPastMeetingIsPrompted() {
        // older ended 5 days back and unrated 3 days back; the latest one, unrated, is prompted.
        // Because other organizes it, the not-held action is withheld.
        val unrated = meeting("unrated", 3)
        assertEquals(
            MeetingFeedback.Visible("unrated", notHeldActionAvailable = false),
            resolver.resolve(listOf(meeting("older", 5), unrated), PersonMeetingState.Idle),
        )
        // The latest past meeting here already has a rating, so nothing is prompted even though
        // the earlier one is still unrated.
        assertEquals(
            MeetingFeedback.Hidden,
            resolver.resolve(listOf(unrated, meeting("rated", 1, rating = 5.0)), PersonMeetingState.Idle),
        )
        // A meeting that ended 8 days before now is not ratable, so with no past meetings the
        // prompt stays hidden.
        assertEquals(MeetingFeedback.Hidden, resolver.resolve(emptyList(), future(meeting("old", 8))))
    }

    @Test
    fun pastMeetingRowShowsItsRatingOrWhetherItCanBeRated() = runBlocking {
        val rows = PastMeetingConverter(feedbackHints.get())
        // A stored rating of 1.0 is shown as the NOT_GREAT rating.
        assertEquals(FeedbackHintStates.Rated(Rating.NOT_GREAT), rows.convert(meeting("m", 1, rating = 1.0)).feedbackHint)
        // A CANCELED meeting that ended an hour ago, organized by self with self as the only
        // participant, is reported as not ratable.
        val declined = MeetingData(
            "d", "e1", now.minusHours(2), now.minusHours(1), MeetingStatus.CANCELED, null,
            MeetingPlace("place", null), self, listOf(self), self, null, null, null
        )
        assertEquals(FeedbackHintStates.NotRatable, rows.convert(declined).feedbackHint)
    }
}
