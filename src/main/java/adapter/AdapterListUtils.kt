package adapter

import androidx.recyclerview.widget.RecyclerView
import theme.Coloring

/** A list adapter over [items], painted with the screen's [coloring]. */
abstract class AdapterListUtils<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    var items: List<T> = emptyList()
        private set

    lateinit var coloring: Coloring
        private set

    fun submit(items: List<T>, coloring: Coloring) {
        this.items = items
        this.coloring = coloring
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
}
