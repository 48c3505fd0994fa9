package app.converters

import common.PaginationDataConverter
import common.ViewModeConverter
import javax.inject.Inject

/** The converters of a product list, as ProductListFactory builds them. */
class ProductList @Inject constructor(
    val viewModeConverter: ViewModeConverter,
    val productCategoryConverter: ProductCategoryConverter,
    val paginationDataConverter: PaginationDataConverter,
    val productBaseDataConverter: ProductStateConverter,
)
