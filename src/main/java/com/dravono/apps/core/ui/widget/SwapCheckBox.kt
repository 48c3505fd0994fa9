/*
 * A checkbox that uses the regular app font, can be recolored from a Coloring for its text, button
 * and ripple, and turns bold whenever it is checked.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.res.ResourcesCompat
import com.dravono.apps.core.ui.utils.resolveColor
import theme.Coloring
import resources.AppColors
import resources.FontResources

@Suppress("MagicNumber")
open class SwapCheckBox(context: Context, attrs: AttributeSet) : AppCompatCheckBox(context, attrs) {

    private val fontRes = FontResources.regular
    /**
     * Used both for the unchecked state and for the catch-all empty state in applyColoring.
     */
    private val uncheckedColor = resolveColor(context, AppColors.neutral)

    init {
        this.typeface = ResourcesCompat.getFont(context, fontRes)
    }

    fun applyColoring(coloring: Coloring) {
        // Text color
        setTextColor(coloring.textColor)

        // Checkbox button drawable
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf()
            ),
            intArrayOf(coloring.accentColor, uncheckedColor, uncheckedColor)
        )
        // ColorStateList takes the first spec that matches. A checked box gets the accent color,
        // and the empty last spec catches any state the earlier entries missed.
        buttonTintList = colorStateList

        // Background ripple
        val backgroundAsRipple = background as? RippleDrawable
        // The ripple is recolored only when the background is a RippleDrawable. Any other
        // background is left as it is.
        backgroundAsRipple?.run { setColor(colorStateList) }
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)

        // Typeface.create builds the bold or normal variant from the current typeface, so the font
        // family set in init stays.
        typeface = Typeface.create(this.typeface, if (checked) Typeface.BOLD else Typeface.NORMAL)
    }
}
