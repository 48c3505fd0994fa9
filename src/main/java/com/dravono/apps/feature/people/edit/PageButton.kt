/*
 * A button whose title and tint follow two Shown holders: assigning a value stores it and at once
 * applies it to the button.
 */
package com.dravono.apps.feature.people.edit

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** The previous/next page button of the profile editor: its title and tint are set through [buttonText] and [activeColor]. */
class PageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs) {

    /** A value whose every assignment is shown at once. */
    class Shown<T>(initial: T, private val show: (T) -> Unit) {
        /**
         * The initial value is stored but not shown; only an assignment, even of the same value,
         * calls show.
         */
        var value: T = initial
            set(v) {
                field = v
                show(v)
            }
    }

    val buttonText = Shown<String?>(null) { text = it }

    val activeColor = Shown(0) { backgroundTintList = ColorStateList.valueOf(it) }
}
