/*
 * Binds the inherited items list to exhibitor rows: each position's Exhibitor is bound with the
 * inherited coloring, and holders come from ExhibitorViewHolder.create.
 */
package exhibitor

import android.view.ViewGroup
import adapter.AdapterListUtils

class ExhibitorAdapter : AdapterListUtils<Exhibitor, ExhibitorViewHolder>() {
    override fun onBindViewHolder(holder: ExhibitorViewHolder, position: Int) {
        holder.bind(items[position], coloring)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ExhibitorViewHolder.create(parent)
}
