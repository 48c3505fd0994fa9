package com.dravono.apps.maps

/** Asks the screen to close, on back without a route. */
object DialogEvent
