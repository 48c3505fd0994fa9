/*
 * Converts an exhibitor's product categories from the API into ProductsByCategory groups, either
 * in a community form or in an event-scoped form. Both paths convert the category the same way and
 * copy the API product count; only the per-product conversion differs.
 */
package app.exhibitor

import app.converters.ProductCategoryConverter
import app.converters.ProductState
import app.converters.ProductStateConverter
import app.converters.ProductsByCategory
import com.dravono.apps.android.coreapi.fragment.ExhibitorData
import com.dravono.apps.android.coreapi.fragment.ExhibitorWithEvent
import javax.inject.Inject

class ExhibitorProductsMapper @Inject constructor(
    private val productCategoryConverter: ProductCategoryConverter,
    private val productBaseDataConverter: ProductStateConverter,
) {
    /**
     * productCount is copied from the API rather than counted, so it can differ from
     * products.size.
     */
    fun convertCategory(categories: ExhibitorData.Category): ProductsByCategory<ProductState.ProductWithCommunity> {

        return ProductsByCategory(
            category = productCategoryConverter.convert(categories.category.productCategory),
            productCount = categories.productCount,
            products = categories.products.map {
                productBaseDataConverter.convertWithCommunity(it.productBasicInfo)
            },
        )
    }

    /**
     * The same eventId is passed for every product, so each converted product carries that event.
     */
    fun convertCategoryWithEvent(
        categories: ExhibitorWithEvent.Category,
        eventId: String,
    ): ProductsByCategory<ProductState.ProductWithEvent> {

        return ProductsByCategory(
            category = productCategoryConverter.convert(categories.category.productCategory),
            productCount = categories.productCount,
            products = categories.products.map {
                productBaseDataConverter.convertWithEvent(
                    product = it.productBasicInfoWithEvent,
                    eventId = eventId,
                )
            },
        )
    }
}
