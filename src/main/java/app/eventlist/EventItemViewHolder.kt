/*
 * Binds one event row and reports clicks on it to the event callbacks. The row's views come as a
 * sealed EventItemViews, either a general set or a suggested set that wraps a general set.
 * Suggested rows get the same image, title, date and badge binding plus a fixed background color.
 */
package app.eventlist

import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.dravono.apps.core.data.db.room.model.event.EventType
import com.dravono.apps.core.ui.utils.ImageLoader
import com.dravono.apps.core.ui.utils.ViewUtils
import com.dravono.apps.feature.community.details.adapter.EventItemCallbacks
import model.EventItem
import theme.Coloring
import adapter.BaseViewHolder
import resources.Colors
import resources.Drawables

class EventItemViewHolder(
    private val views: EventItemViews,
    private val callbacks: EventItemCallbacks,
) : BaseViewHolder<EventItem>(views.root) {

    private fun onItemClick(holder: EventItemViewHolder, item: EventItem, view: View) {
        callbacks.onEventClicked(item)
    }

    override fun bind(item: EventItem, coloring: Coloring) {
        super.bind(item, coloring)

        // The listener is set again on every bind, so the lambda captures the item currently shown
        // and not one from a recycled row.
        itemView.setOnClickListener { view -> onItemClick(this, item, view) }

        // Because EventItemViews is sealed with two subtypes, this when covers both without an
        // else branch.
        when (views) {
            is GeneralEventItemViews -> bindItem(views, coloring.textColor, item)
            is SuggestedEventItemViews -> {
                // The suggested arrow button and top bar use the fixed SUGGESTED_BACKGROUND color,
                // not a color from coloring; only the title text follows coloring.
                bindItem(views.eventItemViews, coloring.textColor, item)
                views.arrowButton.backgroundTintList =
                    ViewUtils.toColorStateList(ContextCompat.getColor(ViewUtils.getContext(this), Colors.SUGGESTED_BACKGROUND))
                views.topBarView.setBackgroundColor(ContextCompat.getColor(ViewUtils.getContext(this), Colors.SUGGESTED_BACKGROUND))
            }
        }
    }

    private fun bindItem(views: GeneralEventItemViews, @ColorInt textColor: Int, item: EventItem) {
        ImageLoader.load(views.bannerImage, item.imageUrl(), placeholder = Drawables.PLACEHOLDER)
        views.titleText.text = item.title()
        views.dateText.text = dateFormatter().formatPeriod(item.startDate(), item.endDate())
        // GONE, not INVISIBLE, so non-virtual events leave no empty space where the badge would
        // be.
        views.virtualBadgeText.visibility =
            if (item.eventType() == EventType.VIRTUAL) View.VISIBLE else View.GONE

        views.titleText.setTextColor(textColor)
    }

    companion object {

        fun create(views: EventItemViews, callbacks: EventItemCallbacks): EventItemViewHolder =
            EventItemViewHolder(views, callbacks)
    }
}
