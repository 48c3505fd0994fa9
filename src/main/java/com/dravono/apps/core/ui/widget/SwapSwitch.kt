/*
 * A switch that sets the app's switch text appearance and regular font when it is built. Through
 * applyColoring, it tints its thumb, track and ripple for each checked state.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.res.ResourcesCompat
import com.dravono.apps.core.ui.utils.resolveColor
import com.dravono.apps.core.ui.utils.withAlpha
import theme.Coloring
import resources.AppColors
import resources.FontResources
import resources.StyleRes

@Suppress("MagicNumber")
class SwapSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.switchStyle
) : SwitchCompat(context, attrs, defStyleAttr) {
    init {
        setSwitchTextAppearance(context, StyleRes.switchAppearance)
        typeface = ResourcesCompat.getFont(context, FontResources.regular)
    }

    fun applyColoring(coloring: Coloring) {
        // In both color arrays, index 0 is used for unchecked and index 1 for checked.
        val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        // Alpha 127 is about half of 255, so the checked track shows a see-through accent behind
        // the solid accent thumb.
        val trackColors = intArrayOf(
            resolveColor(context, AppColors.neutral),
            coloring.accentColor.withAlpha(127)
        )
        val thumbColors = intArrayOf(
            resolveColor(context, AppColors.switchThumbOff),
            coloring.accentColor
        )
        val colorStateList = ColorStateList(states, thumbColors)
        thumbDrawable.setTintList(colorStateList)
        trackDrawable.setTintList(ColorStateList(states, trackColors))

        val backgroundAsRipple = background as? RippleDrawable
        // The ripple reuses the thumb colors, so it shows the accent when checked. Only a
        // RippleDrawable background is changed.
        backgroundAsRipple?.run { setColor(colorStateList) }
    }
}
