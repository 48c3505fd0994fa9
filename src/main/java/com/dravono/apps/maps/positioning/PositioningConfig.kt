package com.dravono.apps.maps.positioning

/** What an indoor-positioning session is started with: the venue it positions in. */
data class PositioningConfig(val venueId: String)
