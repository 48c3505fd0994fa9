/*
 * Selects the new venue's default floor on the held map control, until destroy drops that control.
 */
package venue

import com.quadarix.core.MPVenue
import com.quadarix.core.MapControl
import com.quadarix.core.OnVenueChangedListener

/** Shows a venue's default floor when the venue in view changes, until destroyed. */
class MapsIndoorsVenueListener(private var mapControl: MapControl?) : OnVenueChangedListener {
    override fun onVenueChanged(venue: MPVenue?) {
        // Does nothing for a null venue, for a venue with no default floor, or after destroy.
        venue?.defaultFloor?.let { mapControl?.selectFloor(it) }
    }

    fun destroy() {
        // From here on, later venue changes are ignored.
        mapControl = null
    }
}
