/*
 * Turns an API exhibitor ad fragment into product or redirect ad data for one event.
 */
package app.exhibitor

import app.converters.ProductStateConverter
import com.dravono.apps.android.coreapi.fragment.ExhibitorAdvertisementFragment
import javax.inject.Inject

class ExhibitorAdvertisementDataConverter @Inject constructor(
    private val productBaseDataConverter: ProductStateConverter,
) {
    /** A product ad wins over a redirect; an ad with neither is null. */
    fun convert(fragment: ExhibitorAdvertisementFragment, eventId: String): ExhibitorAdvertisementData? {
        // Read into locals so that the null checks in the when below can smart-cast them, which
        // properties of a type from another module do not allow.
        val product = fragment.product
        val redirectUrl = fragment.redirectUrl
        return when {
            // The product's basic info is converted with the given eventId attached.
            product != null -> ExhibitorProductAdvertisementData(
                fragment.id, fragment.imageUrl,
                productBaseDataConverter.convertWithEvent(product.productBasicInfoWithEvent, eventId),
            )
            redirectUrl != null -> ExhibitorRedirectAdvertisementData(fragment.id, fragment.imageUrl, redirectUrl)
            else -> null
        }
    }
}
