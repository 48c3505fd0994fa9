/*
 * Models what the place details sheet shows: a loading exhibitor, a load error, a loaded
 * exhibitor, a loaded location with exhibitors, or a standard place. Every state carries a placeId
 * for the directions or retry callbacks.
 */
package com.dravono.apps.maps

sealed class PlaceSelection {

    data class LoadedExhibitor(
        val placeId: String,
        val exhibitorDetails: ExhibitorDetails,
        val showRouteButton: Boolean,
    ) : PlaceSelection()

    data class ExhibitorLoading(
        val placeId: String,
    ) : PlaceSelection()

    data class ExhibitorLoadingError(
        val placeId: String,
        val type: PlaceType,
    ) : PlaceSelection()

    data class LoadedLocationWithExhibitors(
        val placeId: String,
        val locationDetails: LocationDetails,
        val showRouteButton: Boolean,
    ) : PlaceSelection()

    data class StandardPlace(
        val name: String,
        val placeId: String,
        val additionalText: String?,
        val showRouteButton: Boolean,
    ) : PlaceSelection()
}
