/*
 * An image button whose tint follows its checked state, using a colour set through
 * setActiveImageTint.
 */
package com.dravono.apps.core.ui.utils

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView

/** A checkable icon button: tinted with the active colour while checked (no burst animation is drawn). */
class SparkButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    /**
     * Stays 0 until set, so a checked button tinted before then gets a fully transparent tint.
     */
    @ColorInt private var activeTint = 0

    var isChecked = false
        set(value) {
            field = value
            // A null tint list shows the drawable in its own colours while unchecked.
            imageTintList = if (value) ColorStateList.valueOf(activeTint) else null
        }

    /** The burst's colours; the burst is not drawn. */
    fun setColors(@ColorInt primary: Int, @ColorInt secondary: Int) = Unit

    fun setActiveImageTint(@ColorInt color: Int) {
        activeTint = color
        // Assigning the flag to itself runs the setter again, so a new colour applies at once to a
        // button that is already checked.
        isChecked = isChecked
    }
}
