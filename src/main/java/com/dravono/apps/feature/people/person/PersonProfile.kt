/*
 * Immutable profile model holding PersonCards with meeting, connection, editing and rating state;
 * addCard and addCards return copies whose cards are re-sorted by ascending viewType.
 */
package com.dravono.apps.feature.people.person

import app.meetings.MeetingData
import editprofile.EditableProfile

data class PersonProfile(
    val cards: List<PersonCard>,
    val displayMeetingFeedbackHint: MeetingFeedback,
    val pastMeetingsToShow: List<MeetingData>? = null,
    val userMeetingData: PersonMeetingState = PersonMeetingState.Idle,
    val connectionId: String?,
    val userId: String?,
    val editableProfile: EditableProfile?,
    val rateHintState: RateHintState,
    val showBlockMenu: Boolean = false
) {

    fun addCard(card: PersonCard): PersonProfile {
        // sortedWith is stable, so equal viewTypes keep insertion order; e.g. types [0,2] plus a 1
        // become [0,1,2].
        return copy(cards = (cards + card).sortedWith(SortedWithCardComparator()))
    }

    fun addCards(cards: List<PersonCard>): PersonProfile {
        // Empty input returns this instance, skipping the copy and re-sort.
        if (cards.isEmpty()) return this
        return copy(cards = (this.cards + cards).sortedWith(SortedWithCardComparator()))
    }

    private class SortedWithCardComparator : Comparator<PersonCard> {
        override fun compare(p0: PersonCard, p1: PersonCard): Int {
            return compareValues(p0.viewType, p1.viewType)
        }
    }
}
