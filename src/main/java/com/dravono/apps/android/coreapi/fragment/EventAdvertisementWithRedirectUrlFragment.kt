/*
 * An event ad whose image and redirect URL are both required.
 */
package com.dravono.apps.android.coreapi.fragment

data class EventAdvertisementWithRedirectUrlFragment(val id: String, val imageUrl: String, val redirectUrl: String)
