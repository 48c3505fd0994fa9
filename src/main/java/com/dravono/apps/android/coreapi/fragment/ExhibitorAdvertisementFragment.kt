/*
 * Both product and redirectUrl are nullable; the type does not enforce that exactly one is set, so
 * readers test each in turn.
 */
package com.dravono.apps.android.coreapi.fragment

/** An exhibitor's ad: it shows either one of its products or opens a redirect URL. */
data class ExhibitorAdvertisementFragment(
    val id: String,
    val imageUrl: String,
    val product: Product?,
    val redirectUrl: String?,
) {
    data class Product(val productBasicInfoWithEvent: ProductBasicInfoWithEvent)
}
