/*
 * Shows a meeting card as its title, one button per slot tinted with the current primary color,
 * and a see-more button visible only when the card has more slots. Clicks go back through
 * MeetingCardCallbacks: a slot button passes its slot id, and see-more passes nothing.
 */
package com.dravono.apps.feature.myvisits.meet.slot

import android.view.View
import android.widget.Button
import adapter.BaseViewHolder
import com.dravono.apps.core.ui.base.recycler.ColoringStorage
import com.dravono.apps.core.ui.utils.ButtonUtils
import com.dravono.apps.feature.myvisits.meet.MeetingCard
import le.MeetingSectionBinding
import theme.Coloring

/** A person's bookable meeting slots, one button each; a click picks that slot. */
class MeetingSectionViewHolder(
    private val binding: MeetingSectionBinding,
    private val coloringStorage: ColoringStorage,
    private val callbacks: MeetingCardCallbacks,
) : BaseViewHolder<MeetingCard>(binding.root) {

    interface MeetingCardCallbacks {
        fun onSlotSelected(slotId: String)
        fun onSeeMoreSlots()
    }

    override fun bind(item: MeetingCard, coloring: Coloring) {
        super.bind(item, coloring)
        binding.title.text = item.title
        // Holders are reused, so the previous card's buttons are removed before this card's are
        // added; without this step, buttons would pile up across binds.
        binding.slots.removeAllViews()
        for (slot in item.slots) {
            binding.slots.addView(Button(binding.root.context).apply {
                text = slot.label
                ButtonUtils.setButtonColor(this, coloringStorage.currentColoring.primaryColor)
                setOnClickListener { callbacks.onSlotSelected(slot.id) }
            })
        }
        binding.seeMoreButton.visibility = if (item.hasMoreSlots) View.VISIBLE else View.GONE
        binding.seeMoreButton.setOnClickListener { callbacks.onSeeMoreSlots() }
    }
}
