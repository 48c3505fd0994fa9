/*
 * Draws a toggleable tag button whose background tint, text appearance and text color switch
 * between an unchecked color and a checked color. Changing checked, color or checkedColor rebuilds
 * the background at once. A click flips checked and then reports the new state to the listener.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.TextViewCompat
import com.dravono.apps.core.ui.utils.colorScheme
import com.dravono.apps.core.ui.utils.withAlpha
import resources.AppResources
import resources.Styles

class CheckableTag @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle) :
    AppCompatButton(context, attrs, defStyleAttr) {
    /**
     * Setting this from code restyles the tag but does not call onCheckedChangeListener; only a
     * click does.
     */
    var checked = false
        set(value) {
            field = value
            applyStyle()
        }

    var onCheckedChangeListener: ((Boolean) -> Unit)? = null

    @ColorInt
    var color = context.colorScheme().primaryColor
        set(value) {
            field = value
            applyStyle()
        }

    @ColorInt
    var checkedColor = context.colorScheme().secondaryColor
        set(value) {
            field = value
            applyStyle()
        }

    init {
        backgroundTintMode = PorterDuff.Mode.SRC_IN

        // The property initializers above run before this block and assign the fields without
        // their setters, so this single call applies the default colors.
        applyStyle()
        setOnClickListener {
            toggle()
        }
    }

    private fun applyStyle() {
        // The ripple derives from checkedColor in both states.
        val rippleColor = checkedColor.withAlpha(170)

        val drawable = if (checked) {
            context.getDrawable(
                AppResources.tagBackgroundChecked
            )!!.also {
                it.setTint(checkedColor)

                TextViewCompat.setTextAppearance(this, Styles.tagCheckedTextAppearance)
                // Set after the text appearance, which could otherwise overwrite it; unchecked
                // text keeps the appearance's own color.
                setTextColor(checkedColor)
            }
        } else {
            context.getDrawable(AppResources.tagBackground)!!
                .also {
                    it.setTint(color)

                    TextViewCompat.setTextAppearance(this, Styles.tagTextAppearance)
                }
        }

        drawable.setTintMode(PorterDuff.Mode.SRC_IN)
        // The same drawable serves as both content and mask, so the ripple stays inside the tag's
        // shape.
        background = RippleDrawable(ColorStateList.valueOf(rippleColor), drawable, drawable)
    }

    /**
     * The state changes first, so the listener receives the new value.
     */
    private fun toggle() {
        checked = !checked
        onCheckedChangeListener?.invoke(checked)
    }
}
