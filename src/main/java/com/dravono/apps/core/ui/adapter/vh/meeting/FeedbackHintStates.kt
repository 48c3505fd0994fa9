package com.dravono.apps.core.ui.adapter.vh.meeting

import app.meetings.Rating

/** What a past meeting's row offers for feedback. */
sealed class FeedbackHintStates {
    /** Not rated yet and ratable: the row's hint stays hidden while the screen prompts for it. */
    data class FeedbackHintHidden(val notHeldActionAvailable: Boolean) : FeedbackHintStates()

    /** Already rated, at this level. */
    data class Rated(val rating: Rating) : FeedbackHintStates()

    /** The meeting can't be rated. */
    object NotRatable : FeedbackHintStates()
}
