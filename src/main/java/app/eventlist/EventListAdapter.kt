/*
 * Shows event items in a list and chooses a layout from each item's group type. getItemViewType
 * maps the group to a number, and onCreateViewHolder turns that number into an inflated binding.
 * It wraps the binding's views in GeneralEventItemViews or SuggestedEventItemViews and hands them
 * to EventItemViewHolder, which does the binding.
 */
package app.eventlist

import android.view.ViewGroup
import com.dravono.apps.core.ui.utils.ViewUtils
import com.dravono.apps.feature.community.details.adapter.EventItemCallbacks
import com.dravono.apps.feature.community.model.EventGroupType
import model.EventItem
import adapter.AdapterListUtils
import adapter.BaseViewHolder
import databinding.EventSummaryContentBinding
import databinding.EventSummarySmallBinding
import databinding.SuggestedEventSummaryBinding

class EventListAdapter(private val callbacks: EventItemCallbacks) : AdapterListUtils<EventItem, BaseViewHolder<EventItem>>() {

    /**
     * The numbers here must match the branches of onCreateViewHolder: ONGOING 0, UPCOMING 1, PAST
     * 2, SUGGESTED 3. For example, a PAST item gives 2, which uses the content layout shared with
     * UPCOMING.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].groupType()) {
            EventGroupType.PAST -> 2
            EventGroupType.SUGGESTED -> 3
            EventGroupType.ONGOING -> 0
            EventGroupType.UPCOMING -> 1
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<EventItem>, position: Int) {
        holder.bind(items[position], coloring)
    }

    /**
     * Inflation passes false for attachToRoot so the parent's layout params apply while the
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<EventItem> =
        when (viewType) {
            // Ongoing events use the small summary layout, whose fields sit in an included
            // sub-layout while the root stays the outer binding's root.
            0 -> {
                val binding = EventSummarySmallBinding.inflate(
                    ViewUtils.layoutInflater(parent),
                    parent,
                    false
                )

                val views = GeneralEventItemViews(
                    binding.eventSummerySmallIncluded.bannerImage,
                    binding.eventSummerySmallIncluded.titleText,
                    binding.eventSummerySmallIncluded.dateText,
                    binding.eventSummerySmallIncluded.virtualBadgeText,
                    binding.root
                )

                EventItemViewHolder.create(views, callbacks)
            }

            // Upcoming and past events share one layout, so they look the same and differ only in
            // their group.
            1, 2 -> {
                val binding = EventSummaryContentBinding.inflate(
                    ViewUtils.layoutInflater(parent),
                    parent,
                    false
                )

                val views = GeneralEventItemViews(
                    binding.bannerImage,
                    binding.titleText,
                    binding.dateText,
                    binding.virtualBadgeText,
                    binding.root
                )

                EventItemViewHolder.create(views, callbacks)
            }

            // Suggested events reuse the big summary fields through a GeneralEventItemViews and
            // add the arrow button and top bar.
            3 -> {
                val binding = SuggestedEventSummaryBinding.inflate(
                    ViewUtils.layoutInflater(parent),
                    parent,
                    false
                )

                // The same binding.root is given to both the inner and the outer view set, so both
                // view sets refer to one row root.
                val views = SuggestedEventItemViews(
                    GeneralEventItemViews(
                        binding.eventSummaryBigIncluded.bannerImage,
                        binding.eventSummaryBigIncluded.titleText,
                        binding.eventSummaryBigIncluded.dateText,
                        binding.eventSummaryBigIncluded.virtualBadgeText,
                        binding.root
                    ),
                    binding.eventSummaryBigIncluded.arrowButton,
                    binding.topBar,
                    binding.root
                )

                EventItemViewHolder.create(views, callbacks)
            }

            else -> throw IllegalArgumentException("Not supported viewType: $viewType")
        }

    private companion object

}
