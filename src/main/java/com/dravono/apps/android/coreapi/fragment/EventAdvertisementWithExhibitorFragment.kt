/*
 * An event ad with a required image that refers to its exhibitor by id only.
 */
package com.dravono.apps.android.coreapi.fragment

data class EventAdvertisementWithExhibitorFragment(val id: String, val imageUrl: String, val exhibitor: Exhibitor) {
    data class Exhibitor(val id: String)
}
