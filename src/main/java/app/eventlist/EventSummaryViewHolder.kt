/*
 * Binds an event summary row: banner, title, date range, a virtual badge and an accent-tinted
 * arrow button. Click listeners are set once when the holder is created. A tap on the arrow button
 * is forwarded to the row itself, so both taps end in onEventClicked.
 */
package app.eventlist

import android.view.View
import android.view.ViewGroup
import com.dravono.apps.core.data.db.room.model.event.EventType
import com.dravono.apps.core.ui.utils.ImageLoader
import com.dravono.apps.core.ui.utils.ViewUtils
import com.dravono.apps.feature.community.details.adapter.EventItemCallbacks
import model.EventItem
import theme.Coloring
import adapter.BaseViewHolder
import resources.Drawables
import databinding.EventSummaryBinding

class EventSummaryViewHolder private constructor(
	private val binding: EventSummaryBinding,
	callbacks: EventItemCallbacks,
) : BaseViewHolder<EventItem>(binding.root) {

	/**
	 * Listeners are set only here, not in bind, so recycling a row does not set them again.
	 */
	init {
		itemView.setOnClickListener { view -> onEventClick(callbacks, this, view) }
		// performClick on the root runs the root's listener, so both taps reach the same callback.
		binding.arrowButton.setOnClickListener { view -> triggerRootClick(this, view) }
	}

	override fun bind(item: EventItem, coloring: Coloring) {
		super.bind(item, coloring)

		ImageLoader.load(binding.bannerImage, item.imageUrl(), placeholder = Drawables.PLACEHOLDER)
		// The separator shows only when position() is above zero, so the first row has no
		// separator above it.
		binding.separatorView.visibility = if (position() > 0) View.VISIBLE else View.GONE
		binding.titleText.text = item.title()
		binding.dateText.text = dateFormatter().formatPeriod(item.startDate(), item.endDate())
		binding.virtualBadgeText.visibility = if (item.eventType() == EventType.VIRTUAL) View.VISIBLE else View.GONE

		// Unlike EventItemViewHolder, this holder tints its arrow with coloring.accentColor.
		binding.arrowButton.backgroundTintList = ViewUtils.toColorStateList(coloring.accentColor)
		binding.titleText.setTextColor(coloring.textColor)
	}

	companion object {

		private fun onEventClick(
			callbacks: EventItemCallbacks,
			holder: EventSummaryViewHolder,
			view: View,
		) {
			// Reads holder.item at click time, so the event reported is whichever item was last
			// bound to this holder.
			callbacks.onEventClicked(holder.item)
		}

		private fun triggerRootClick(holder: EventSummaryViewHolder, view: View) {
			holder.itemView.performClick()
		}

		/**
		 * The constructor is private, so holders are made only here; the inflated binding is not
		 * attached to parent.
		 */
		fun create(
			parent: ViewGroup,
			callbacks: EventItemCallbacks,
		): EventSummaryViewHolder =
			EventSummaryViewHolder(
				binding = EventSummaryBinding.inflate(
					ViewUtils.layoutInflater(parent),
					parent,
					false
				),
				callbacks
			)
	}

}
