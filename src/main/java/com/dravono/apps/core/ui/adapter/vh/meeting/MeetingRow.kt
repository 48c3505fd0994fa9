package com.dravono.apps.core.ui.adapter.vh.meeting

import app.meetings.MeetingData

/** One past meeting in a list of meetings. */
data class MeetingRow(
    val id: String,
    val meeting: MeetingData,
    val feedbackHint: FeedbackHintStates,
    val showFeedback: Boolean = true,
)
