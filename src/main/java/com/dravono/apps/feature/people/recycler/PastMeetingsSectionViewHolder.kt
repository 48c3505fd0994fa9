/*
 * Rebuilds a SectionCard of past meetings on every bind. It writes a header, then for each meeting
 * a date row followed by the feedback buttons that the meeting's hint state allows. A tap on a
 * button hands the tapped MeetingRow to Callbacks.
 */
package com.dravono.apps.feature.people.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.android.leap.R
import com.dravono.apps.core.ui.adapter.SectionCard
import com.dravono.apps.core.ui.adapter.vh.meeting.FeedbackHintStates
import com.dravono.apps.core.ui.adapter.vh.meeting.MeetingRow
import com.dravono.apps.feature.people.person.PastMeetingsSection
import theme.Coloring

/**
 * The past meetings with this person, each with the feedback it allows: nice, bad and (when
 * offered) not held while unrated, edit once rated, nothing when it can't be rated.
 */
class PastMeetingsSectionViewHolder(private val card: SectionCard, private val callbacks: Callbacks) :
    RecyclerView.ViewHolder(card) {

    interface Callbacks {
        fun onNotHeldButtonClicked(meeting: MeetingRow)
        fun onNiceButtonClicked(meeting: MeetingRow)
        fun onEditFeedbackButtonClicked(meeting: MeetingRow)
        fun onBadButtonClicked(meeting: MeetingRow)
    }

    fun bind(item: PastMeetingsSection, coloring: Coloring) {
        // reset sets the header before any row is added, and every later row is appended in
        // meeting order.
        card.reset(card.context.getString(R.string.edit_past_meetings), false, coloring) {}
        for (meeting in item.meetings) {
            // The date row uses LocalDate's ISO yyyy-MM-dd form and is added even when no feedback
            // buttons follow it.
            card.row(meeting.meeting.startDate.toLocalDate().toString()) {}
            val hint = meeting.feedbackHint
            // A meeting with showFeedback false ends after its date row, whatever its hint says.
            if (!meeting.showFeedback) continue
            when (hint) {
                is FeedbackHintStates.FeedbackHintHidden -> {
                    button(R.string.people_meeting_nice, coloring) { callbacks.onNiceButtonClicked(meeting) }
                    button(R.string.people_meeting_bad, coloring) { callbacks.onBadButtonClicked(meeting) }
                    // Not held is offered only when the hint allows it, so an unrated meeting
                    // shows either two or three buttons.
                    if (hint.notHeldActionAvailable) {
                        button(R.string.people_meeting_not_held, coloring) { callbacks.onNotHeldButtonClicked(meeting) }
                    }
                }
                is FeedbackHintStates.Rated -> button(R.string.edit_feedback, coloring) { callbacks.onEditFeedbackButtonClicked(meeting) }
                FeedbackHintStates.NotRatable -> Unit
            }
        }
    }

    /**
     * Adds a tappable row with the given string resource, tinted with the accent colour.
     */
    private fun button(text: Int, coloring: Coloring, onClick: () -> Unit) =
        card.row(card.context.getString(text), onClick).setTextColor(coloring.accentColor)

    companion object {
        // The card is built in code from the parent's context, and no layout is inflated.
        fun create(parent: ViewGroup, callbacks: Callbacks) = PastMeetingsSectionViewHolder(SectionCard(parent.context), callbacks)
    }
}
