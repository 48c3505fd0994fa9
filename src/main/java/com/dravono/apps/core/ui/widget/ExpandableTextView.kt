/*
 * A text view that caps its lines while collapsed and lifts the cap when expanded. The cap comes
 * from the XML maxLines when that is a real limit. toggle flips the state, changes maxLines and
 * tells every listener. isExpandable needs a laid-out view and returns false before the first
 * layout.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text that shows at most [collapsedLines] lines (its maxLines from XML, 3 by default) until expanded.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Read after the XML attributes are applied; -1, 0 and Int.MAX_VALUE all fall back to 3.
     */
    private val collapsedLines = maxLines.takeIf { it in 1 until Int.MAX_VALUE } ?: 3
    private var expanded = false
    private val listeners = mutableListOf<OnExpandListener>()

    init {
        maxLines = collapsedLines
    }

    /** True when the text needs more lines than the collapsed view shows. */
    fun isExpandable(): Boolean {
        // There is no layout before the first measure, so the answer is false until then.
        val layout = layout ?: return false
        // An expanded view stays expandable so it can collapse again. With a limit of 3, a longer
        // text shows either as more than 3 lines or as 3 lines with an ellipsis on line index 2.
        return expanded || layout.lineCount > collapsedLines ||
            (layout.lineCount == collapsedLines && layout.getEllipsisCount(collapsedLines - 1) > 0)
    }

    fun isExpanded(): Boolean = expanded

    fun toggle() {
        expanded = !expanded
        // Int.MAX_VALUE removes the line limit.
        maxLines = if (expanded) Int.MAX_VALUE else collapsedLines
        // Listeners run in the order they were added; one added twice is told twice.
        listeners.forEach { if (expanded) it.onExpand(this) else it.onCollapse(this) }
    }

    fun addOnExpandListener(listener: OnExpandListener) {
        listeners += listener
    }

    interface OnExpandListener {
        fun onExpand(view: ExpandableTextView)
        fun onCollapse(view: ExpandableTextView)
    }
}
