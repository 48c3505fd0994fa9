/*
 * Fills the person card from a GeneralSection and sends taps on its five buttons to
 * HolderCallbacks. create inflates the layout under a RecyclerView parent, and bind then sets the
 * photo, texts, visibilities and listeners for the current item.
 */
package com.dravono.apps.feature.people.recycler

import android.view.View
import android.view.ViewGroup
import adapter.BaseViewHolder
import com.dravono.apps.core.ui.utils.getLayoutInflater
import com.dravono.apps.core.ui.utils.loadImage
import com.dravono.apps.core.ui.utils.setTextOrGone
import com.dravono.apps.core.ui.utils.setTextResource
import com.dravono.apps.feature.people.person.GeneralSection
import com.dravono.apps.feature.people.person.MeetingButtonState
import qe.GeneralCardBinding
import theme.Coloring

/** The person's card: photo, name, job and company, and the actions the person allows. */
class GeneralCardViewHolder(
    val binding: GeneralCardBinding,
    private val callbacks: HolderCallbacks,
) : BaseViewHolder<GeneralSection>(binding.root) {

    interface HolderCallbacks {
        fun onVideoCall()
        fun onBookMeeting()
        fun onConnect()
        fun onSendMessage()
        fun onGeneralCardEdit()
    }

    /**
     * Each view's visibility is set both ways, so a recycled holder never keeps a button from the
     * previous person.
     */
    override fun bind(item: GeneralSection, coloring: Coloring) {
        super.bind(item, coloring)
        val card = binding.generalCard
        card.photo.loadImage(item.photoUrl)
        card.name.text = item.fullName
        card.name.setTextColor(coloring.textColor)
        card.jobTitle.setTextOrGone(item.jobTitle)
        // companyName takes priority, and organizerName is used only when companyName is null.
        card.company.setTextOrGone(item.companyName ?: item.organizerName)
        card.statusText.setTextResource(item.statusText)
        card.statusText.visibility = if (item.statusText == null) View.GONE else View.VISIBLE
        card.connectButton.visibility = if (item.connectVisible) View.VISIBLE else View.GONE
        card.messageButton.visibility = if (item.messageVisible) View.VISIBLE else View.GONE
        card.videoCallButton.visibility = if (item.messageVisible) View.VISIBLE else View.GONE
        // Only the Available state shows the meeting button, and every other state hides it.
        card.meetingButton.visibility =
            if (item.meetingButtonState == MeetingButtonState.Available) View.VISIBLE else View.GONE
        card.editButton.visibility = if (item.allowCardEdit) View.VISIBLE else View.GONE
        // The listeners pass no item data, so whatever implements HolderCallbacks must know for
        // itself which person is shown.
        card.connectButton.setOnClickListener { callbacks.onConnect() }
        card.messageButton.setOnClickListener { callbacks.onSendMessage() }
        card.videoCallButton.setOnClickListener { callbacks.onVideoCall() }
        card.meetingButton.setOnClickListener { callbacks.onBookMeeting() }
        card.editButton.setOnClickListener { callbacks.onGeneralCardEdit() }
    }

    companion object {
        /**
         * The layout is inflated against parent to get its layout params but is not attached,
         * because RecyclerView adds the view itself.
         */
        fun create(parent: ViewGroup, callbacks: HolderCallbacks) =
            GeneralCardViewHolder(GeneralCardBinding.inflate(parent.getLayoutInflater(), parent, false), callbacks)
    }
}
