/*
 * A named location, optionally categorised, with the exhibitors whose booth it is; that list is
 * non-null.
 */
package com.dravono.apps.android.coreapi.fragment

data class LocationFragment(
    val id: String,
    val name: String,
    val category: String?,
    val boothOfExhibitors: List<BoothOfExhibitor>,
) {
    data class BoothOfExhibitor(val basicEventExhibitorInfo: BasicEventExhibitorInfo)
}
