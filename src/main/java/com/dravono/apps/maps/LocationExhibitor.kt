/*
 * One exhibitor row in a location's list, with optional image and type.
 */
package com.dravono.apps.maps

data class LocationExhibitor(
    val baseInfo: ExhibitorBaseInfo,
    val name: String,
    val imageUrl: String?,
    val type: String?,
)
