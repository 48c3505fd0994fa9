/*
 * Binds one ContactItem into a contact row. It routes a tap on the row to the supplied callback
 * and fills the embedded user info view from the item's profile data, with no company line and no
 * video indicator. A status icon is shown only when the profile has a status, and coloring is
 * applied to the user info view and the root after the content is set.
 */
package com.dravono.apps.android.ui.contacts

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.dravono.apps.core.ui.utils.applyColoring
import theme.Coloring
import adapter.BaseViewHolder
import k9.ContactItem
import mc.ItemContactBinding

@StabilityInferred(parameters = 0)
class ContactViewHolder(
    val binding: ItemContactBinding,
    private val onContactItemPressed: (ContactItem) -> Unit
) : BaseViewHolder<ContactItem>(binding.root) {

    override fun bind(item: ContactItem, coloring: Coloring) {
        super.bind(item, coloring)
        itemView.setOnClickListener {
            onContactItemPressed(item)
        }
        val personProfile = item.profile
        binding.userInfoView.userDataRenderer.bind(
            userName = personProfile.data.title,
            jobInfo = personProfile.data.subtitle,
            companyInfo = null,
            pictureUrl = personProfile.data.imageUrl,
            isVideoIndicatorVisible = false,
            imageBackground = personProfile.data.imageBackground
        )
        binding.userInfoView.applyColoring(coloring)
        personProfile.status?.let { binding.iconImage.setImageResource(it.iconRes) }
        // The visibility is reset on every bind, so a recycled row from a contact with a status
        // hides its icon when the new contact has none.
        binding.iconImage.visibility = if (personProfile.status != null) View.VISIBLE else View.GONE
        binding.root.applyColoring(coloring)
        binding.userInfoView.binding.onlineIndicatorImage.visibility = View.GONE
    }
}
