/*
 * Renders one connection request: a title, an optional message with its icon, a colored status
 * badge, and accept and decline buttons. A loader takes the buttons' place while the bound item
 * has isLoading set. Each bind rewires both buttons to the current item and reports the choice
 * through HolderCallbacks. Colors come from the theme Coloring, except for the status colors of
 * SENT and CONFIRMED.
 */
package com.dravono.apps.feature.people.recycler

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.dravono.apps.core.ui.utils.colorStateList
import com.dravono.apps.core.ui.utils.context
import com.dravono.apps.core.ui.utils.getColorCompat
import com.dravono.apps.core.ui.utils.setTextOrGone
import com.dravono.apps.core.ui.utils.setTextResource
import com.dravono.apps.core.ui.widget.DravonoLoader
import com.dravono.apps.feature.people.PeopleColors
import com.dravono.apps.feature.people.person.ConnectionRequestItem

import theme.Coloring

import adapter.BaseViewHolder

import qe.ConnectionRequestSectionBinding

import sc.ConnectionStatus

class ConnectionRequestSectionViewHolder(
    binding: ConnectionRequestSectionBinding,
    private val callbacks: HolderCallbacks,
) : BaseViewHolder<ConnectionRequestItem>(binding.root) {
    private val statusText: TextView = binding.statusText
    private val titleText: TextView = binding.titleText
    private val message: TextView = binding.message
    private val messageIcon: ImageView = binding.messageIcon
    private val acceptButton: Button = binding.acceptButton
    private val declineButton: Button = binding.declineButton
    private val loader: DravonoLoader = binding.loader

    override fun bind(item: ConnectionRequestItem, coloring: Coloring) {
        super.bind(item, coloring)
        titleText.text = item.title
        message.setTextOrGone(item.message)
        // The icon is hidden only when the message is null.
        messageIcon.visibility = if (item.message == null) View.GONE else View.VISIBLE
        // SENT and CONFIRMED use fixed colors from PeopleColors. Any other status, including null,
        // falls back to the theme accent color.
        val statusColor = when (item.status) {
            ConnectionStatus.SENT -> context.getColorCompat(PeopleColors.statusSent)
            ConnectionStatus.CONFIRMED -> context.getColorCompat(PeopleColors.statusConfirmed)
            else -> coloring.accentColor
        }
        // Converted to a tint list because the badge color is applied as the background tint of
        // the status text.
        val statusColorTint = statusColor.colorStateList
        statusText.setTextResource(item.status?.textResId)
        statusText.backgroundTintList = statusColorTint
        // Each listener captures the item from this bind and is replaced on rebind, so callbacks
        // always receive the currently shown request.
        acceptButton.setOnClickListener {
            callbacks.onRequestAccepted(item)
        }
        declineButton.setOnClickListener {
            callbacks.onRequestDeclined(item)
        }
        titleText.setTextColor(coloring.accentColor)
        message.setTextColor(coloring.textColor)
        // Only the accept button gets the accent background, and the decline button's background
        // is left unchanged.
        acceptButton.backgroundTintList = coloring.accentColor.colorStateList

        // While loading, both buttons are gone, so neither can be pressed again until the item is
        // rebound with isLoading false.
        for (button in listOf(acceptButton, declineButton)) {
            button.visibility = if (item.isLoading) View.GONE else View.VISIBLE
        }
        loader.applyColoring(coloring)
        loader.visibility = if (item.isLoading) View.VISIBLE else View.GONE
    }

    interface HolderCallbacks {
        fun onRequestAccepted(item: ConnectionRequestItem)

        fun onRequestDeclined(item: ConnectionRequestItem)
    }
}
