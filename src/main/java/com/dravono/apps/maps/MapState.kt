/*
 * Models the map screen as loading, failed, dismissed, or a loaded map with its view state.
 */
package com.dravono.apps.maps

import com.quadarix.core.models.MPLatLngBounds

sealed class MapState {
    object Loading : MapState()

    object LoadingFailed : MapState()

    /**
     * Only toolbarTitle, viewBounds, showSearchBar and locationButtonState must be given. The rest
     * default to null or SearchState.Idle.
     */
    data class MapWithBoundaries(
        val toolbarTitle: String,
        val viewBounds: MPLatLngBounds?,
        val showSearchBar: Boolean,
        val selectedFloor: Int? = null,
        val selectionDetails: PlaceSelection? = null,
        val routeController: RouteController? = null,
        val searchState: SearchState = SearchState.Idle,
        val locationButtonState: LocationButtonState,
    ) : MapState()

    object Dismissed : MapState()
}
