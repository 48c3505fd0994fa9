/*
 * Binds a ContactInfoCard to its layout and forwards taps to Callbacks. Every bind sets each view
 * and listener from the item, so a recycled holder keeps nothing from the item it showed before.
 */
package com.dravono.apps.feature.people.recycler

import android.view.View
import adapter.BaseViewHolder
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.utils.ButtonUtils
import com.dravono.apps.core.ui.utils.setTextOrGone
import com.dravono.apps.feature.people.person.ConnectionSource
import com.dravono.apps.feature.people.person.ContactInfoCard
import profile.Focus
import qe.ContactInfoSectionBinding
import theme.Coloring

/** The viewer's own notes on a contact: rating, note, where they met, and the contact's files. */
class ContactInfoSectionViewHolder(
    private val binding: ContactInfoSectionBinding,
    private val callbacks: Callbacks,
) : BaseViewHolder<ContactInfoCard>(binding.root) {

    interface Callbacks {
        fun onContactRated(rating: Float)
        fun onEditNotes(qualification: Float, note: String?, tags: List<TextTag>?, focus: Focus)
        fun onEventClicked(eventId: String)
        fun onContactPrint(pdfUrl: String)
        fun onContactExport(vCardUrl: String)
        fun onContactDelete()
    }

    override fun bind(item: ContactInfoCard, coloring: Coloring) {
        super.bind(item, coloring)
        ButtonUtils.tintRatingBar(binding.rating, coloring)
        // Removing the listener first keeps the programmatic rating change below from reaching
        // onContactRated. The fromUser check guards it as well.
        binding.rating.setOnRatingBarChangeListener(null)
        // A missing rating shows as zero stars.
        binding.rating.rating = item.rating ?: 0f
        binding.rating.setOnRatingBarChangeListener { _, rating, fromUser -> if (fromUser) callbacks.onContactRated(rating) }
        binding.note.setTextOrGone(item.note)
        binding.notesDate.setTextOrGone(item.notesDate)
        // Any source other than an event, or no source, leaves event null.
        val event = item.event as? ConnectionSource.Event
        binding.eventText.setTextOrGone(event?.title)
        // The listener is set even without an event; the null check inside makes the tap do
        // nothing.
        binding.eventText.setOnClickListener { event?.let { callbacks.onEventClicked(it.id) } }
        binding.editNotesButton.setOnClickListener {
            // Editing starts from the shown rating, zero when unset, with no field focused.
            callbacks.onEditNotes(item.rating ?: 0f, item.note, item.tags, Focus.NO_FOCUS)
        }
        // Each file button is shown only when its url exists. Its click checks the same url again
        // before calling back.
        binding.printButton.visibility = if (item.downloadCardUrl == null) View.GONE else View.VISIBLE
        binding.printButton.setOnClickListener { item.downloadCardUrl?.let(callbacks::onContactPrint) }
        binding.exportButton.visibility = if (item.exportUrl == null) View.GONE else View.VISIBLE
        binding.exportButton.setOnClickListener { item.exportUrl?.let(callbacks::onContactExport) }
        // Delete is always available, whatever the item holds.
        binding.deleteButton.setOnClickListener { callbacks.onContactDelete() }
    }
}
