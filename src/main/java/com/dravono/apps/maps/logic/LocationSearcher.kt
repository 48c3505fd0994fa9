/*
 * Runs a location search through the map location tracker and converts each hit into a search
 * result with its id, name and alias text.
 */
package com.dravono.apps.maps.logic

import rx.RxSingle
import com.quadarix.core.models.MPLatLngBounds
import com.dravono.apps.maps.SearchLocation
import javax.inject.Inject

class LocationSearcher @Inject constructor(
    private val quadaRixRepository: MapLocationTracker,
    private val locationTextGenerator: LocationAliasFormatter
) {
    /**
     * Query, result count and optional bounds are passed straight to the tracker, and the hits
     * keep their order. floorAndTypeText is null when a location has no aliases, otherwise its
     * aliases joined by bullets.
     */
    fun getDataSingle(
        query: String,
        numberOfResults: Int,
        bounds: MPLatLngBounds?
    ): RxSingle<List<SearchLocation>> {
        return quadaRixRepository.searchLocations(query, numberOfResults, bounds)
            .map { searchedLocationList ->
                searchedLocationList.map { location ->
                    SearchLocation(
                        id = location.locationId,
                        name = location.name,
                        floorAndTypeText = locationTextGenerator.format(location.aliases)
                    )
                }
            }
    }
}
