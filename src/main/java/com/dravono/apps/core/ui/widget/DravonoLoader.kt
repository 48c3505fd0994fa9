/*
 * A progress bar that always spins with no fixed progress and takes the accent colour of a
 * Coloring.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import theme.Coloring

/** The app's indeterminate progress spinner, tinted with the event's colours. */
class DravonoLoader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ProgressBar(context, attrs) {

    init {
        // Set at construction, so XML cannot make it show a fixed progress.
        isIndeterminate = true
    }

    fun applyColoring(coloring: Coloring) {
        // The accent colour applies in every state.
        indeterminateTintList = ColorStateList.valueOf(coloring.accentColor)
    }
}
