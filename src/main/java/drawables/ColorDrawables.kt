/*
 * Builds a new GradientDrawable with 6 dp corners on each call, filled and optionally outlined, so
 * no two views share one drawable.
 */
package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import com.dravono.apps.core.ui.utils.dpToPx

/** Rounded button backgrounds in one colour. */
object ColorDrawables {

    /** A [color] outline of 1 dp around [fillColor]. */
    @JvmStatic
    fun createOutlined(context: Context, @ColorInt color: Int, @ColorInt fillColor: Int): Drawable =
        rounded(context).apply {
            setColor(fillColor)
            // The stroke is 1 dp wide, converted to whole pixels.
            setStroke(dpToPx(context, 1f), color)
        }

    /**
     * Uses the same rounded shape, filled with color and without an outline.
     */
    @JvmStatic
    fun createSolid(context: Context, @ColorInt color: Int): Drawable = rounded(context).apply { setColor(color) }

    private fun rounded(context: Context) = GradientDrawable().apply { cornerRadius = dpToPx(context, 6f).toFloat() }
}
