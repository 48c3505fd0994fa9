/*
 * Collects the ids of the non-null views, in order, into MapData; a list holding only nulls also
 * gives null.
 */
package app.mapdata

import com.dravono.apps.android.coreapi.fragment.MapsEventView
import javax.inject.Inject

class MapDataGenerator @Inject constructor() {
    /** Null when the event has no map view. */
    fun generate(views: List<MapsEventView?>): MapData? =
        views.filterNotNull().map { it.id }.takeIf { it.isNotEmpty() }?.let(::MapData)
}
