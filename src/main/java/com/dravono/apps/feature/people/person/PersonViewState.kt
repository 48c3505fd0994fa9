/*
 * Person screen state: loading, blocked, or loaded with cards and display flags.
 */
package com.dravono.apps.feature.people.person

import androidx.annotation.StringRes
import com.dravono.apps.core.ui.base.ViewState

sealed class PersonViewState {
    object Loading : PersonViewState()

    /** The viewer blocked this person: no cards load, and the blocked view offers a restore. */
    object Blocked : PersonViewState()
    /**
     * Every field but cards has a default, so a plain load needs only the card list. The message
     * is a string resource id, and errorMessage is the override that ViewState requires.
     */
    data class Loaded(
        val cards: List<PersonCard>,
        val isRefreshing: Boolean = false,
        val isDeleted: Boolean = false,
        val isLoading: Boolean = false,
        val rateHintState: RateHintState = RateHintState.HIDDEN,
        val displayMeetingFeedback: MeetingFeedback = MeetingFeedback.Hidden,
        @StringRes val message: Int? = null,
        override val errorMessage: String? = null,
        val showBlockMenu: Boolean = false
    ) : PersonViewState(), ViewState
}
