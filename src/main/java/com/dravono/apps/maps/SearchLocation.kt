/*
 * Describes one search hit: an id, a display name and an optional floor-and-type line.
 */
package com.dravono.apps.maps

data class SearchLocation(
    val id: String,
    val name: String,
    val floorAndTypeText: String?
)
