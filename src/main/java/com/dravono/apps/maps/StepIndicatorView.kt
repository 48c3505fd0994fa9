/*
 * Draws one round dot per route step. createIndicators builds the dots and tintIndicator colours
 * them, so tinting must follow each rebuild.
 */
package com.dravono.apps.maps

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt

/** One dot per route step; the selected step's dot takes the selected colour. */
class StepIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var selectedIndex = 0

    fun createIndicators(count: Int, selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        // Old dots are removed first, so repeated calls replace them instead of adding more.
        removeAllViews()
        // Dots are 8dp wide. At density 2.0 that is 16px with an 8px margin on each side, so dot
        // centres sit 32px apart.
        val size = (8 * resources.displayMetrics.density).toInt()
        repeat(count) {
            addView(View(context).apply {
                background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
                layoutParams = LayoutParams(size, size).apply { marginStart = size / 2; marginEnd = size / 2 }
            })
        }
    }

    fun tintIndicator(@ColorInt selected: Int, @ColorInt unselected: Int) {
        for (i in 0 until childCount) {
            // An index outside 0 until count leaves every dot unselected.
            getChildAt(i).backgroundTintList = ColorStateList.valueOf(if (i == selectedIndex) selected else unselected)
        }
    }
}
