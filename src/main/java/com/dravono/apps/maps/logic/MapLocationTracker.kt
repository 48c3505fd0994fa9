/*
 * Answers map queries from the indoor-map SDK's loaded data: search runs on a background
 * scheduler, and the lookups read the SDK's venue and location lists on the calling thread.
 * Nothing is cached, so each call sees what the SDK holds at that moment.
 */
package com.dravono.apps.maps.logic

import com.dravono.apps.maps.positioning.PositioningConfig
import com.quadarix.core.MPLocation
import com.quadarix.core.MPVenue
import com.quadarix.core.QuadaRix
import com.quadarix.core.models.MPLatLngBounds
import io.reactivex.rxjava3.schedulers.Schedulers
import rx.RxSingle
import javax.inject.Inject

/** The map's venues and locations, as the indoor-map SDK has loaded them. */
class MapLocationTracker @Inject constructor() {

    /**
     * Nothing runs until subscription; the search then runs on the computation scheduler.
     */
    fun searchLocations(query: String, limit: Int, bounds: MPLatLngBounds?): RxSingle<List<MPLocation>> =
        RxSingle.fromCallable { QuadaRix.searchLocations(query, limit, bounds) }.subscribeOn(Schedulers.computation())

    /** The venue's location whose external id is one of the ids, in the order given. */
    fun findLocation(venueAdminId: String, ids: List<String>): MPLocation? {
        val venue = QuadaRix.getVenues().firstOrNull { it.administrativeId == venueAdminId } ?: return null
        val locations = QuadaRix.getLocations().filter { it.venue == venue.id }
        // Ids are tried in the given order: with ids ["a","b"] and both present, "a" wins; the
        // result is null when none match.
        return ids.firstNotNullOfOrNull { id -> locations.firstOrNull { it.externalId == id } }
    }

    /**
     * False when no venues are loaded.
     */
    fun hasMultipleFloors() = QuadaRix.getVenues().flatMap { it.buildings }.any { it.floorCount > 1 }

    fun venueById(id: String): MPVenue? = QuadaRix.getVenues().firstOrNull { it.id == id }

    fun locationById(id: String): MPLocation? = QuadaRix.getLocationById(id)

    /** No indoor-positioning device is served here, so there is no positioning to start. */
    fun currentPosition(): PositioningConfig? = null
}
