package theming

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import android.util.TypedValue
import androidx.core.content.ContextCompat

object ThemeHelper {

    @ColorInt
    fun resolveColor(context: Context, @ColorRes res: Int): Int = ContextCompat.getColor(context, res)

    @ColorInt
    fun getColorFromAttr(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }
}
