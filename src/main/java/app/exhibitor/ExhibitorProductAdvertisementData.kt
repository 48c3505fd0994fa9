/*
 * Advertisement that shows a product, pairing its id and image with the product's event-bound
 * state.
 */
package app.exhibitor

import app.converters.ProductState

data class ExhibitorProductAdvertisementData(
    override val id: String,
    override val imageUrl: String,
    val product: ProductState.ProductWithEvent
) : ExhibitorAdvertisementData()
