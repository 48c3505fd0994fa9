/*
 * Builds the two Intents that open the product carousel: one carries the whole product list with a
 * start position, the other only a product id and its ContentContext.
 */
package com.dravono.apps.feature.items.details

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.dravono.apps.core.data.model.ContentContext
import product.Product

/** Pages through products, or shows one by its id. */
class ProductCarouselActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_PRODUCTS = "products"
        const val EXTRA_POSITION = "position"
        const val EXTRA_PRODUCT_ID = "product_id"
        const val EXTRA_CONTENT_CONTEXT = "content_context"

        /**
         * The list is copied into an ArrayList of Parcelables, which needs Product to be
         * Parcelable; products p0, p1 and p2 with position 2 travel as all three plus 2.
         */
        fun newIntent(context: Context, products: List<Product>, position: Int): Intent =
            Intent(context, ProductCarouselActivity::class.java)
                .putParcelableArrayListExtra(EXTRA_PRODUCTS, ArrayList(products))
                .putExtra(EXTRA_POSITION, position)

        fun productIntent(context: Context, productId: String, contentContext: ContentContext): Intent =
            Intent(context, ProductCarouselActivity::class.java)
                .putExtra(EXTRA_PRODUCT_ID, productId)
                .putExtra(EXTRA_CONTENT_CONTEXT, contentContext)
    }
}
