/*
 * Maps each LocationButtonState to the same location drawable, with a tint colour resource that
 * depends on the state.
 */
package locationbutton

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.dravono.apps.maps.R
import com.dravono.apps.maps.LocationButtonState

/** The locate-me button's icon and tint for each state of the location service. */
object LocationButtonIcons {
    data class Icon(@DrawableRes val resId: Int, @ColorRes val colorRes: Int)

    /**
     * Any state not listed gives null, so there is no icon for it.
     */
    fun iconFor(state: LocationButtonState): Icon? = when (state) {
        /**
         * Dragging uses the active tint.
         */
        LocationButtonState.Active, LocationButtonState.Dragging -> Icon(R.drawable.map_location, R.color.map_location_active)
        LocationButtonState.Inactive -> Icon(R.drawable.map_location, R.color.map_location_inactive)
        LocationButtonState.Unavailable -> Icon(R.drawable.map_location, R.color.map_location_unavailable)
        else -> null
    }
}
