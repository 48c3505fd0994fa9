/*
 * Sets a view's background from a static method that Java can call.
 */
package theming

import android.graphics.drawable.Drawable
import android.view.View

object ViewBackgroundUtils {
    @JvmStatic
    fun setBackground(view: View, drawable: Drawable?) {
        view.background = drawable
    }
}
