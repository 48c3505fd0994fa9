/*
 * Matches a bookmark state to a product: the ids must match, a community product takes only states
 * without an eventId, and an event product needs the same eventId as its context.
 */
package bookmark

import app.converters.ProductContext
import app.exhibitor.ProductBookmarkState
import product.Product

object BookmarkRules {
    /** True when the state is for this product in the context it is shown in. */
    fun shouldUpdate(product: Product, state: ProductBookmarkState): Boolean =
        product.id == state.productId && when (val context = product.context) {
            is ProductContext.Community -> state.eventId == null
            is ProductContext.Event -> state.eventId == context.eventId
        }
}
