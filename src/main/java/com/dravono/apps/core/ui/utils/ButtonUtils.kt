/*
 * Static helpers, callable from Java, that colour buttons and rating bars from a Coloring or a
 * plain colour int.
 */
package com.dravono.apps.core.ui.utils

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import androidx.annotation.ColorInt
import theme.Coloring

object ButtonUtils {

    /** Shows [color] while the view is pressed, over its own background. */
    @JvmStatic
    fun setPressedColor(button: View, @ColorInt color: Int) {
        // Wraps the current background as the ripple's content, so each call nests one more ripple
        // layer.
        button.background = RippleDrawable(ColorStateList.valueOf(color), button.background, null)
    }

    /** Paints every button under [root] with the coloring's button colour. */
    @JvmStatic
    fun applyColoring(root: View, coloring: Coloring) {
        // Only Button descendants change, and only their text colour; backgrounds stay as they
        // are.
        ViewUtils.allChildViews(root).filterIsInstance<Button>().forEach {
            it.setTextColor(coloring.buttonColor)
        }
    }

    /** Paints the bar's stars with the coloring's primary colour. */
    @JvmStatic
    fun tintRatingBar(bar: RatingBar, coloring: Coloring) {
        bar.progressTintList = ColorStateList.valueOf(coloring.primaryColor)
        // Tinting both progress layers keeps the whole bar in one colour.
        bar.secondaryProgressTintList = ColorStateList.valueOf(coloring.primaryColor)
    }

    @JvmStatic
    fun setButtonColor(button: Button, @ColorInt color: Int) {
        // Tints the existing background instead of replacing it, unlike setPressedColor.
        button.backgroundTintList = ColorStateList.valueOf(color)
    }
}
