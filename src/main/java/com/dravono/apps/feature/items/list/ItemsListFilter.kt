package com.dravono.apps.feature.items.list

import fc.ItemsFilterConfig
import product.ProductMapper

/** Built by its checked-in factory. */
internal class ItemsListFilter(
    config: ItemsFilterConfig,
    productMapper: ProductMapper,
)
