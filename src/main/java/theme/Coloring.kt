package theme

import androidx.annotation.ColorInt

/**
 * The colours of the current event's theme that screens and views paint themselves with.
 */
data class Coloring(
    @ColorInt val primaryColor: Int,
    @ColorInt val secondaryColor: Int,
    @ColorInt val textColor: Int,
    @ColorInt val accentColor: Int = secondaryColor,
    @ColorInt val buttonColor: Int = primaryColor,
    @ColorInt val iconColor: Int = primaryColor
)
