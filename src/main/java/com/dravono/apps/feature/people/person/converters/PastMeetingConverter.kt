/*
 * Turns a meeting into its past-meetings row, including the feedback state.
 */
package com.dravono.apps.feature.people.person.converters

import app.meetings.MeetingData
import com.dravono.apps.core.ui.adapter.vh.meeting.MeetingRow
import javax.inject.Inject

/** Turns a meeting into its past-meetings row, with its feedback state. */
class PastMeetingConverter @Inject constructor(
    private val feedbackHintConverter: FeedbackHintConverter,
) {
    /**
     * The row's id is the meeting's id, and the row keeps the whole meeting alongside its hint
     * state.
     */
    suspend fun convert(meetingData: MeetingData): MeetingRow =
        MeetingRow(meetingData.id, meetingData, feedbackHintConverter.convert(meetingData))
}
