/*
 * Turns a DetailSectionItem into one text block and three buttons, and passes button taps to
 * Callbacks without acting on them itself. Every visibility and listener is set in bind, so each
 * bind replaces whatever a recycled holder showed before.
 */
package com.dravono.apps.feature.people.recycler

import android.view.View
import adapter.BaseViewHolder
import com.dravono.apps.feature.people.person.DetailChip
import com.dravono.apps.feature.people.person.DetailSectionItem
import qe.DetailSectionBinding
import theme.Coloring

/** A person's contact details, one a line, with the business card and, on the own profile, the edit buttons. */
class DetailSectionViewHolder(
    private val binding: DetailSectionBinding,
    private val callbacks: Callbacks,
) : BaseViewHolder<DetailSectionItem>(binding.root) {

    interface Callbacks {
        fun onEditSocialMediaClicked()
        fun onEditContactDetailsClicked()
        fun onBusinessCardClicked(url: String)
    }

    override fun bind(item: DetailSectionItem, coloring: Coloring) {
        super.bind(item, coloring)
        // Each chip becomes one line: an email chip followed by a phone chip gives the address and
        // the number separated by a newline, and an empty chip list leaves the text empty.
        binding.details.text = item.chips.joinToString("\n") {
            when (it) {
                is DetailChip.Social -> it.network.toString()
                is DetailChip.Email -> it.address
                is DetailChip.Phone -> it.number
                is DetailChip.Website -> it.url
                is DetailChip.Address -> it.address.toString()
            }
        }
        binding.details.setTextColor(coloring.textColor)
        binding.businessCardButton.visibility = if (item.cardUrl == null) View.GONE else View.VISIBLE
        // The click reads cardUrl again, so a null URL never reaches the callback.
        binding.businessCardButton.setOnClickListener { item.cardUrl?.let(callbacks::onBusinessCardClicked) }
        // Both edit buttons share one visibility, and they show only when isEditable is true.
        val editable = if (item.isEditable) View.VISIBLE else View.GONE
        binding.editSocialButton.visibility = editable
        binding.editContactButton.visibility = editable
        binding.editSocialButton.setOnClickListener { callbacks.onEditSocialMediaClicked() }
        binding.editContactButton.setOnClickListener { callbacks.onEditContactDetailsClicked() }
    }
}
