/*
 * Binds an ExhibitorSection to a SectionCard. reset sets the title and shows "see more" only when
 * the section has more exhibitors than visibleCount. Then one row per visible exhibitor is added.
 */
package com.dravono.apps.core.ui.adapter.vh

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.core.ui.adapter.SectionCard
import com.dravono.apps.core.data.model.BookmarkState
import exhibitor.Exhibitor
import exhibitorsection.ExhibitorSection
import theme.Coloring

/**
 * A card of exhibitors: the first visibleCount as rows (a click opens one, a long click toggles its
 * bookmark) and "see more" when the section holds more.
 */
class ExhibitorListSectionViewHolder(private val card: SectionCard, private val callbacks: Callbacks) :
    RecyclerView.ViewHolder(card) {

    interface Callbacks {
        fun onSeeMoreExhibitorsClicked(section: ExhibitorSection)
        fun onExhibitorClicked(exhibitor: Exhibitor, allExhibitors: List<Exhibitor>, index: Int)
        fun onExhibitorBookmarked(exhibitor: Exhibitor, isBookmarked: Boolean)
    }

    fun bind(item: ExhibitorSection, coloring: Coloring) {
        card.reset(item.title, item.exhibitors.size > item.visibleCount, coloring) {
            callbacks.onSeeMoreExhibitorsClicked(item)
        }
        // A click passes the full exhibitors list, which the row indexes match; e.g. with 8
        // exhibitors and visibleCount 3, rows 0 to 2 show and "see more" appears.
        item.exhibitors.take(item.visibleCount).forEachIndexed { index, exhibitor ->
            card.row(exhibitor.name) { callbacks.onExhibitorClicked(exhibitor, item.exhibitors, index) }
                .setOnLongClickListener {
                    // Only a known true bookmark counts as bookmarked. Any other state counts as
                    // not bookmarked, so a long click then asks to bookmark.
                    val bookmarked = (exhibitor.context.bookmarkState as? BookmarkState.Known.Value)?.value == true
                    callbacks.onExhibitorBookmarked(exhibitor, !bookmarked)
                    true
                }
        }
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: Callbacks) = ExhibitorListSectionViewHolder(SectionCard(parent.context), callbacks)
    }
}
