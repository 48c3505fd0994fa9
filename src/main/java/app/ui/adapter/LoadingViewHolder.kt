/*
 * Holds the loading row's views; bind shows the shimmer and tints the separator.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import theme.Coloring

/** The row shown while more of a list loads. */
class LoadingViewHolder(root: View, private val shimmer: View, private val separator: View) : RecyclerView.ViewHolder(root) {

    fun bind(coloring: Coloring?) {
        shimmer.visibility = View.VISIBLE
        // With a null coloring the separator keeps its current color.
        coloring?.let { separator.setBackgroundColor(it.secondaryColor) }
    }
}
