/*
 * Base row holder whose bind records the shown item; item throws if read before the first bind, so
 * overrides must call super.
 */
package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import theme.Coloring

/** A row that remembers the item it shows. */
abstract class BaseViewHolder<T : Any>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    lateinit var item: T
        private set

    open fun bind(item: T, coloring: Coloring) {
        this.item = item
    }

    fun position(): Int = bindingAdapterPosition

    fun dateFormatter() = PeriodFormatter
}
