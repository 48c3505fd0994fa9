/*
 * Tints the placeholder view with the primary colour at 30% opacity.
 */
package ic

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import theme.Coloring

/** The placeholder row shown at the end of a list while more is loading. */
class ShimmerSectionViewHolder(root: View, private val shimmer: View) : RecyclerView.ViewHolder(root) {

    fun bind(coloring: Coloring) {
        // This is set on every bind, so a recycled view gets the same faded look.
        shimmer.alpha = 0.3f
        shimmer.setBackgroundColor(coloring.primaryColor)
    }
}
