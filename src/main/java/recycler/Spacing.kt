/*
 * Converts the dp margins to pixels once, at construction, and gives every item the same left and
 * right offsets with none above or below.
 */
package recycler

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Side margins (in dp) around every item of a list. */
class Spacing(context: Context, left: Float, right: Float) : RecyclerView.ItemDecoration() {
    private val density = context.resources.displayMetrics.density
    /**
     * toInt truncates: 4.5dp at density 1.5 is 6.75px, kept as 6.
     */
    private val leftPx = (left * density).toInt()
    private val rightPx = (right * density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(leftPx, 0, rightPx, 0)
    }
}
