package com.dravono.apps.maps

/**
 * Plain singleton states with no data, so instances compare by identity.
 */
sealed class SheetMode {
    object Collapsed : SheetMode()
    object Hidden : SheetMode()
    object Expanded : SheetMode()
    object HalfExpanded : SheetMode()
    object Dragging : SheetMode()
    object Inactive : SheetMode()
    object Active : SheetMode()
    object Unavailable : SheetMode()
}
