/*
 * Holds resource ids only, grouped by kind, and callers resolve them.
 */
package com.dravono.apps.maps

/** The drawables of the place sheet. */
object DrawableResources {
    val directions = R.drawable.map_directions
}

/** The colours of the route step card. */
object ColorKey {
    val unselectedIndicator = R.color.map_unselected_indicator
}
