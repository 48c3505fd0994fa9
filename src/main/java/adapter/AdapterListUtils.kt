/*
 * Holds the list and the coloring that a RecyclerView adapter renders, and subclasses read both
 * while binding rows. Each setter replaces its value and redraws every row, so submit sets both
 * with a single refresh.
 */
package adapter

import androidx.recyclerview.widget.RecyclerView
import theme.Coloring

/** A list adapter over [items], painted with the screen's [coloring]. */
abstract class AdapterListUtils<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private var shownItems: List<T> = emptyList()
    private var shownColoring: Coloring? = null

    val items: List<T> get() = shownItems

    /**
     * Throws until submit or setColoring has run at least once.
     */
    val coloring: Coloring get() = shownColoring!!

    fun submit(items: List<T>, coloring: Coloring) {
        shownItems = items
        shownColoring = coloring
        notifyDataSetChanged()
    }

    fun setItems(items: List<T>) {
        shownItems = items
        notifyDataSetChanged()
    }

    fun setColoring(coloring: Coloring) {
        shownColoring = coloring
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
}
