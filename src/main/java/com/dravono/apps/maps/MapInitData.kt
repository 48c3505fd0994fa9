/*
 * Carries what opening a map needs: venue, event, title and an optional focus place.
 */
package com.dravono.apps.maps

import mapinit.LocationSource

data class MapInitData(
    val venueId: String,
    val focusPlace: LocationSource?,
    val eventId: String,
    val title: String,
)
