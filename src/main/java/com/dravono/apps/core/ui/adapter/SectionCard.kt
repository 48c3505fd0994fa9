/*
 * Builds a vertical card of three stacked views (a title, a container for rows and a "see more"
 * line) that list sections fill in. Callers call reset first, which clears the rows and repaints
 * the title and "see more" line. Then they call row once per entry, and each row is appended below
 * the ones before it.
 */
package com.dravono.apps.core.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import theme.Coloring

/** The plain card a list section of a page shows: a title, one row per item and a "see more" row. */
class SectionCard(context: Context) : LinearLayout(context) {
    val title = TextView(context)
    val rows = LinearLayout(context).apply { orientation = VERTICAL }
    val more = TextView(context).apply { setText(com.dravono.apps.android.leap.R.string.common_see_more) }

    init {
        orientation = VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(title)
        addView(rows)
        addView(more)
    }

    /** Starts the card over with [title]; "see more" shows only when [hasMore]. */
    fun reset(title: CharSequence?, hasMore: Boolean, coloring: Coloring, onMore: () -> Unit) {
        this.title.text = title
        this.title.setTextColor(coloring.textColor)
        // Rows from the previous bind are dropped here, so a card reused by a recycled holder
        // never shows stale rows.
        rows.removeAllViews()
        more.visibility = if (hasMore) VISIBLE else GONE
        more.setTextColor(coloring.accentColor)
        more.setOnClickListener { onMore() }
    }

    /** Adds a row reading [text] that calls [onClick] when clicked. */
    fun row(text: CharSequence?, onClick: () -> Unit): TextView = TextView(context).also {
        it.text = text
        it.setOnClickListener { onClick() }
        // The new row goes after the existing ones. The created TextView is returned so callers
        // can also attach a long-click listener.
        rows.addView(it)
    }
}
