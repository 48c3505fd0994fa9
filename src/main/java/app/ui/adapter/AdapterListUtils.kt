/*
 * Base for RecyclerView list adapters over items with an id; ListAdapter diffs each submitted list
 * against the last one through SameId.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.core.ui.base.WithId
import theme.Coloring

/** A list adapter whose rows keep their place by id across updates; [coloring] paints the rows. */
abstract class AdapterListUtils<T : WithId, VH : RecyclerView.ViewHolder> : ListAdapter<T, VH>(SameId()) {

    var coloring: Coloring? = null

    private class SameId<T : WithId> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem.id == newItem.id
        /**
         * Uses equals, so for data classes any changed field rebinds a row whose id still matches.
         */
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }
}
