package app.converters

import common.PaginationDataConverter
import javax.inject.Inject

/** The converters of one page of products, as ProductPageFactory builds them. */
class ProductPage @Inject constructor(
    val paginationDataConverter: PaginationDataConverter,
    val productBaseDataConverter: ProductStateConverter,
)
