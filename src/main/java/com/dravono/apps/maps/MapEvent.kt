/*
 * Closed set of one-off map commands and screen requests: the cases without data are singletons
 * and the others carry what they need, so a when over MapEvent can be exhaustive.
 */
package com.dravono.apps.maps

import androidx.annotation.StringRes
import com.quadarix.core.MPLocation
import com.quadarix.core.models.MPLatLng
import com.quadarix.core.models.MPLatLngBounds

sealed class MapEvent {
	object ResetEvent : MapEvent()

	data class FocusPositionEvent(
		val position: MPLatLng,
		val floorIndex: Int,
	) : MapEvent()

	data class MoveMapEvent(val viewBounds: MPLatLngBounds) : MapEvent()

	object NextLegEvent : MapEvent()

	data class OpenDirectionsScreen(
		val destinationPlaceId: String,
		val venueId: String
	) : MapEvent()

	object PreviousLegEvent : MapEvent()

	data class SelectPlaceEvent(
		val animate: Boolean,
		val location: MPLocation,
	) : MapEvent()

	/**
	 * message is a string resource id, not text, and must be resolved against a context before it
	 * is shown.
	 */
	data class ShowToastEvent(@param:StringRes val message: Int) : MapEvent()

	data class StartExhibitorScreen(
		val exhibitorId: String,
		val eventId: String
	) : MapEvent()
}
