/*
 * A static helper for Java callers that tints a TextView's compound drawables.
 */
package com.dravono.apps.core.ui.utils

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.widget.TextViewCompat

object TextViewUtils {

    @JvmStatic
    fun setDrawableTint(text: TextView, @ColorInt color: Int) {
        // All four compound drawables get the same colour in every state.
        TextViewCompat.setCompoundDrawableTintList(text, ColorStateList.valueOf(color))
    }
}
