/*
 * Carries an event ad in either of two shapes; both fields are nullable, and the type enforces
 * neither choice.
 */
package com.dravono.apps.android.coreapi.fragment

data class EventAdvertisementFragment(
    val eventAdvertisementWithExhibitorFragment: EventAdvertisementWithExhibitorFragment?,
    val eventAdvertisementWithRedirectUrlFragment: EventAdvertisementWithRedirectUrlFragment?,
)
