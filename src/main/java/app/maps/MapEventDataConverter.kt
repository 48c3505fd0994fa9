/*
 * Builds MapEventData from a map view's id and name.
 */
package app.maps

import com.dravono.apps.android.coreapi.fragment.MapsEventView
import javax.inject.Inject

class MapEventDataConverter @Inject constructor() {
    fun convert(view: MapsEventView) = MapEventData(view.id, view.name)
}
