package com.dravono.apps.core.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.google.android.material.textfield.TextInputLayout
import logging.Logger

/**
 * TextInputLayout that allows the hint text to have its own color.
 */
class HintColorTextInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextInputLayout(context, attrs) {
    @ColorInt
    var hintColor: Int? = null
        set(value) {
            field = value
            // Null keeps the current floating-hint color.
            setUpperHintColor(value)
        }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val myHintColor = hintColor

        if (myHintColor != null) {
            val editTextBackground = editText?.background
            // Mutated so the color filter doesn't spread to other views sharing this drawable's
            // state. It is reapplied on every state change.
            val drawableCopy = editTextBackground?.mutate()
            drawableCopy?.setColorFilter(myHintColor, PorterDuff.Mode.SRC_ATOP)
            editText?.background = drawableCopy
        }
    }

    fun setUpperHintColor(color: Int?) {
        color ?: return
        // Uses reflection to access private elements of the superclass to change the color of the floating hint

        try {
            val field = HintColorTextInputLayout::class.java.superclass!!.getDeclaredField("focusedTextColor")
            field.isAccessible = true
            // One empty state set matches every state, so the color holds whether or not the field
            // is focused.
            field[this] = ColorStateList(arrayOf(IntArray(0)), intArrayOf(color))

            // update the label so the new color is shown
            val method = HintColorTextInputLayout::class.java.superclass!!
                .getDeclaredMethod("updateLabelState", Boolean::class.javaPrimitiveType)
            method.isAccessible = true
            method.invoke(this, true)

        } catch (ex: Exception) {
            // A renamed field or method only gets logged, and the hint keeps its previous color.
            Logger.d(ex, "Error using reflection on ${HintColorTextInputLayout::class.java.name}")
        }

    }

}
