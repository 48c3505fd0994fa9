/*
 * Shows a prompt asking how a meeting went, with close, nice, bad and "not held" actions. Each
 * action is forwarded through Callbacks, and the three rating actions carry the meeting id of the
 * item bound last.
 */
package com.dravono.apps.feature.people.recycler

import android.view.View
import android.view.ViewGroup
import com.dravono.apps.core.ui.utils.ButtonUtils
import com.dravono.apps.core.ui.utils.getLayoutInflater
import com.dravono.apps.feature.people.person.MeetingFeedbackHintSection
import theme.Coloring
import adapter.BaseViewHolder
import qe.UserMeetingFeedbackBinding

class UserMeetingFeedbackViewHolder(
        private val binding: UserMeetingFeedbackBinding,
        private val callbacks: Callbacks
) : BaseViewHolder<MeetingFeedbackHintSection>(binding.root) {

    /**
     * RecyclerView reuses holders, so each bind sets the colors, visibility and listeners again.
     * That stops values left over from a previous item from showing.
     */
    override fun bind(item: MeetingFeedbackHintSection, coloring: Coloring) {
        super.bind(item, coloring)

        binding.titleText.setTextColor(coloring.primaryColor)
        binding.background.setBackgroundColor(coloring.primaryColor)

        val ratingOptions = binding.meetingRateOptionsIncluded
        ButtonUtils.setButtonColor(ratingOptions.notHeldButton, coloring.primaryColor)

        // Read once per bind and captured by the listeners below, so a click reports the meeting
        // of the item currently shown.
        val meetingId = item.state.meetingId

        binding.closeButton.setOnClickListener { callbacks.onCloseFeedbackPressed() }
        ratingOptions.niceButton.setOnClickListener { callbacks.onNiceButtonPressed(meetingId) }
        ratingOptions.badButton.setOnClickListener { callbacks.onBadButtonPressed(meetingId) }

        // The listener below is set either way, but a GONE button takes no clicks, so the "not
        // held" action only fires when the state allows it.
        ratingOptions.notHeldButton.visibility =
                if (item.state.notHeldActionAvailable) View.VISIBLE
                else View.GONE

        ratingOptions.notHeldButton.setOnClickListener { callbacks.onMeetingNotHeldPressed(meetingId) }
    }

    companion object {
        /**
         * Inflates without attaching to the parent, because RecyclerView attaches the view itself.
         */
        fun create(parent: ViewGroup, callbacks: Callbacks): UserMeetingFeedbackViewHolder {
            val binding = UserMeetingFeedbackBinding.inflate(
                    parent.getLayoutInflater(),
                    parent,
                    false
            )
            return UserMeetingFeedbackViewHolder(binding, callbacks)
        }
    }

    interface Callbacks {
        fun onCloseFeedbackPressed()
        fun onNiceButtonPressed(meetingId: String)
        fun onBadButtonPressed(meetingId: String)
        fun onMeetingNotHeldPressed(meetingId: String)
    }
}
