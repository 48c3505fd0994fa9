/*
 * Carries a location's name, optional category and exhibitor list for the sheet.
 */
package com.dravono.apps.maps

data class LocationDetails(
    val name: String,
    val category: String?,
    val exhibitors: List<LocationExhibitor>,
)
