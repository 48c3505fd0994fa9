/*
 * Upper-case aliases for one color and the shared image_placeholder drawable.
 */
package resources

import com.dravono.apps.android.leap.R

object Colors {
    const val SUGGESTED_BACKGROUND = R.color.suggested_background
}

object Drawables {
    const val PLACEHOLDER = R.drawable.image_placeholder
}
