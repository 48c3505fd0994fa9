/*
 * Returns a copy of a product context with only its bookmark state replaced.
 */
package app.converters

import com.dravono.apps.core.data.model.BookmarkState
import javax.inject.Inject

/** Edits a product's context; built by ProductContextEditorFactory. */
class ProductContextEditor @Inject constructor() {
    /**
     * Exhaustive over the sealed class, so a new ProductContext case fails to compile until it is
     * handled here.
     */
    fun edit(newBookmarkState: BookmarkState, oldContext: ProductContext): ProductContext = when (oldContext) {
        is ProductContext.Community -> oldContext.copy(bookmarkState = newBookmarkState)
        is ProductContext.Event -> oldContext.copy(bookmarkState = newBookmarkState)
    }
}
