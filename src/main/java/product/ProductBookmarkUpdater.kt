/*
 * Applies a bookmark change to a Product only when BookmarkRules.shouldUpdate allows it. In that
 * case ProductContextEditor rebuilds the context from the new state and the old context. Otherwise
 * the same instance comes back.
 */
package product

import app.converters.ProductContextEditor
import app.exhibitor.ProductBookmarkState
import javax.inject.Inject
import bookmark.BookmarkRules

class ProductBookmarkUpdater @Inject constructor(
    private val productContextEditor: ProductContextEditor
) {

    fun updateBookmark(product: Product, productBookmarkState: ProductBookmarkState): Product {
        return if (BookmarkRules.shouldUpdate(product, productBookmarkState)) {
            val newProductContext = productContextEditor.edit(
                newBookmarkState = productBookmarkState.bookmarkState,
                oldContext = product.context
            )
            // copy changes only the context; every other field is kept.
            product.copy(context = newProductContext)
        } else {
            product
        }
    }
}
