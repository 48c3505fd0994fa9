package locationbutton

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.dravono.apps.maps.R
import com.dravono.apps.maps.SheetMode

/** The locate-me button's icon and tint for each state of the location service. */
object LocationButtonIcons {
    data class Icon(@DrawableRes val resId: Int, @ColorRes val colorRes: Int)

    fun iconFor(state: SheetMode): Icon? = when (state) {
        SheetMode.Active, SheetMode.Dragging -> Icon(R.drawable.map_location, R.color.map_location_active)
        SheetMode.Inactive -> Icon(R.drawable.map_location, R.color.map_location_inactive)
        SheetMode.Unavailable -> Icon(R.drawable.map_location, R.color.map_location_unavailable)
        else -> null
    }
}
