package com.dravono.apps.android.coreapi.type

/** A user's postal address as the profile mutation takes it. */
data class Core_AddressInput(
    val street: String?,
    val city: String?,
    val region: String?,
    val postalCode: String?,
    val country: String?,
)
