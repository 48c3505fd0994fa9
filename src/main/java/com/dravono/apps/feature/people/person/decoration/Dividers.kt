/*
 * Draws horizontal dividers under list rows. DividerFactory makes a LineDivider that reserves
 * style.height pixels below every child and fills a rectangle there. FilteredItemDecoration wraps
 * any decoration so that only rows whose view type passes the filter get its offsets and drawing.
 */
package com.dravono.apps.feature.people.person.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/** A divider's colour and thickness in pixels. */
data class DividerStyle(@ColorInt val color: Int, val height: Float)

/** Builds the divider drawn under list items. */
class DividerFactory {
    fun create(style: DividerStyle): RecyclerView.ItemDecoration = LineDivider(style)

    private class LineDivider(private val style: DividerStyle) : RecyclerView.ItemDecoration() {
        // The paint's colour is set once and reused for every draw.
        private val paint = Paint().also { it.color = style.color }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // The height is truncated to whole pixels for spacing, so 2.7f reserves 2. onDraw
            // still paints the float height.
            outRect.set(0, 0, 0, style.height.toInt())
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                // Each rectangle starts at the child's bottom edge and spans the child's width.
                val top = child.bottom.toFloat()
                c.drawRect(child.left.toFloat(), top, child.right.toFloat(), top + style.height, paint)
            }
        }
    }
}

/** Applies the decoration only to items whose view type passes the filter. */
class FilteredItemDecoration(
    private val decoration: RecyclerView.ItemDecoration,
    private val filter: (viewType: Int) -> Boolean,
) : RecyclerView.ItemDecoration() {

    private fun applies(view: View, parent: RecyclerView): Boolean {
        // A child without a view holder is treated as failing the filter.
        val holder = parent.getChildViewHolder(view) ?: return false
        return filter(holder.itemViewType)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Rows that fail the filter get zero offsets, so no empty gap is left where no line is
        // drawn.
        if (applies(view, parent)) decoration.getItemOffsets(outRect, view, parent, state) else outRect.setEmpty()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The wrapped decoration draws over every child, so it is clipped to each passing child
        // and the space below it.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!applies(child, parent)) continue
            val offsets = Rect()
            // The wrapped decoration's own offsets tell how far below the child the clip must
            // reach.
            decoration.getItemOffsets(offsets, child, parent, state)
            // save and restore bracket each clip, so clips don't stack up from one child to the
            // next.
            c.save()
            c.clipRect(child.left, child.top, child.right, child.bottom + offsets.bottom)
            // Each passing child costs one full pass of the wrapped decoration, of which only this
            // child's clipped part shows.
            decoration.onDraw(c, parent, state)
            c.restore()
        }
    }
}
