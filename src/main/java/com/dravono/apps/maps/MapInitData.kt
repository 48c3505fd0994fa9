package com.dravono.apps.maps

import places.Place

/**
 * focusPlace may be null; venueId, eventId and title are always required.
 */
data class MapInitData(
    val venueId: String,
    val focusPlace: Place?,
    val eventId: String,
    val title: String,
)
