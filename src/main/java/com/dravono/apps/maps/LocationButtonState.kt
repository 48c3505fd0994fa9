/*
 * Each state is a single object, so a when expression over the sealed class must cover all eight.
 * Adding a ninth state breaks every such when.
 */
package com.dravono.apps.maps

/**
 * Plain singleton states with no data, so instances compare by identity.
 */
sealed class LocationButtonState {
    object Collapsed : LocationButtonState()
    object Hidden : LocationButtonState()
    object Expanded : LocationButtonState()
    object HalfExpanded : LocationButtonState()
    object Dragging : LocationButtonState()
    object Inactive : LocationButtonState()
    object Active : LocationButtonState()
    object Unavailable : LocationButtonState()
}
