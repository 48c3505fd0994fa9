/*
 * Binds a booked meeting to a participant's card in a list, sending every tap back through
 * BookedMeetingCardCallbacks with the meeting id. Instances come only from create, which inflates
 * the binding without attaching it. bind sets the click handlers, call button, location, title and
 * participants. It then shows either a status label or accept/decline controls, hides the
 * separator on the first row and colors the date by time conflict. The conflict button also
 * reports whether the action section is in a non-primary state.
 */
package com.dravono.apps.core.ui.adapter.vh.meeting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.dravono.apps.core.ui.model.meetings.ActionSection
import com.dravono.apps.core.ui.utils.TextViewUtils
import com.dravono.apps.core.ui.utils.ViewUtils
import com.dravono.apps.core.ui.widget.AcceptDeclineSection
import theme.Coloring
import adapter.BaseViewHolder
import mc.ParticipantBookedMeetingCardBinding
import resources.AppColors

class ParticipantBookedMeetingCardViewHolder private constructor(
    private val binding: ParticipantBookedMeetingCardBinding,
    val callbacks: BookedMeetingCardCallbacks
) : BaseViewHolder<BookedMeeting>(binding.root) {

    companion object {
        fun create(
            parent: ViewGroup,
            callbacks: BookedMeetingCardCallbacks
        ): ParticipantBookedMeetingCardViewHolder {
            // Passing parent with attachToParent false lets layout params resolve while leaving
            // the root unattached, for the list to add itself.
            val binding = ParticipantBookedMeetingCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ParticipantBookedMeetingCardViewHolder(binding, callbacks)
        }
    }

    override fun bind(item: BookedMeeting, coloring: Coloring) {
        super.bind(item, coloring)

        // Listeners are reassigned on every bind, so a reused view reports the id of the meeting
        // now bound, not an earlier one.
        itemView.setOnClickListener {
            callbacks.onMeetingClicked(item.id)
        }
        MeetingViewBinder.bindCallButton(binding.meetingCallButton, item.isCallEnabled) {
            callbacks.onMeetingCallClicked(item.id)
        }
        MeetingViewBinder.bindLocation(binding.locationText, item.location)
        binding.titleText.text = item.title
        ViewUtils.bindParticipants(binding.participantsHeaderText, item.participants)
        bindParticipantStatus(item.status, item, coloring)
        // Only position 0 hides the separator, so dividers sit between cards; for positions 0, 1
        // and 2, separators show on 1 and 2.
        binding.separatorIncluded.root.visibility = if (adapterPosition > 0) View.VISIBLE else View.GONE
        bindConflictState(item, showActionButtonsFor(item.status))
    }

    /**
     * Primary shows the accept and decline buttons, Secondary shows a loading state, Tertiary
     * hides the section.
     */
    private fun mapActionSectionToButton(actionSection: ActionSection): AcceptDeclineSection {
        return when (actionSection) {
            ActionSection.Primary -> AcceptDeclineSection.Actions
            ActionSection.Secondary -> AcceptDeclineSection.Loading
            ActionSection.Tertiary -> AcceptDeclineSection.Hidden
        }
    }

    private fun bindConflictState(
        item: BookedMeeting,
        showConflictWithActionButtons: Boolean,
    ) {
        binding.dateText.text = item.dateText
        val timeConflictButton = binding.timeConflictButton
        timeConflictButton.visibility = if (item.hasTimeConflict) View.VISIBLE else View.GONE
        if (item.hasTimeConflict) {
            // A conflict tints text and icon with one conflict color; otherwise the date text and
            // its icon get separate colors.
            setDateColors(AppColors.timeConflictColor, AppColors.timeConflictColor)
            timeConflictButton.setOnClickListener {
                callbacks.onViewTimeConflictsClicked(item.id, showConflictWithActionButtons)
            }
        } else {
            setDateColors(AppColors.dateTextColor, AppColors.dateIconColor)
        }
    }

    private fun bindParticipantStatus(
        status: ParticipantStatus,
        item: BookedMeeting,
        coloring: Coloring
    ) {
        // Both views' visibility is set before the when, so the None branch needs no work and a
        // reused view never keeps the other status's view visible.
        binding.participantStatusText.visibility =
            if (status is LabelStatus.Label) View.VISIBLE else View.GONE
        binding.acceptDeclineView.visibility =
            if (status is ActionStatus) View.VISIBLE else View.GONE
        when (status) {
            is LabelStatus.Label -> {
                val context = ViewUtils.getContext(this)
                binding.participantStatusText.text =
                    context.getString(status.style.textRes, status.args)
                // The color state list tints the compound drawable, and the drawable call after it
                // sets the icon itself.
                val list = ContextCompat.getColorStateList(
                    binding.root.context,
                    status.style.colorRes
                )
                TextViewCompat.setCompoundDrawableTintList(
                    binding.participantStatusText,
                    list
                )
                // Only the start drawable is set; the zeros clear top, end and bottom.
                binding.participantStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    status.style.iconRes,
                    0,
                    0,
                    0
                )
            }

            is ActionStatus -> {
                binding.acceptDeclineView.bindSection(
                    mapActionSectionToButton(status.actionSection),
                    coloring,
                    acceptCallback = { callbacks.onAcceptMeeting(item.id) },
                    declineCallback = { callbacks.onDeclineMeeting(item.id) }
                )
            }

            LabelStatus.None -> { /* No-op, everything is hidden already */
            }
        }
    }

    /**
     * True only for an ActionStatus in Secondary or Tertiary, which map to loading or hidden;
     * Primary and every label status give false.
     */
    private fun showActionButtonsFor(status: ParticipantStatus): Boolean {
        return status is ActionStatus && status.actionSection != ActionSection.Primary
    }

    /**
     * Colors are resolved from resource ids against the view's context, and text and icon tint are
     * set separately so each part can differ.
     */
    private fun setDateColors(@ColorRes textColor: Int, @ColorRes drawableTintColor: Int) {
        val context = ViewUtils.getContext(this)
        binding.dateText.setTextColor(
            ContextCompat.getColor(context, textColor)
        )
        TextViewUtils.setDrawableTint(
            binding.dateText,
            ContextCompat.getColor(context, drawableTintColor)
        )
    }

    /**
     * Every method receives the id of the meeting currently bound to the card.
     */
    interface BookedMeetingCardCallbacks {
        fun onViewTimeConflictsClicked(meetingId: String, showActionButtons: Boolean)
        fun onMeetingClicked(meetingId: String)
        fun onMeetingCallClicked(meetingId: String)
        fun onAcceptMeeting(meetingId: String)
        fun onDeclineMeeting(meetingId: String)
    }
}
