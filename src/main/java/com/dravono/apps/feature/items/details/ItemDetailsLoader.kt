package com.dravono.apps.feature.items.details

import com.dravono.apps.core.common.StringResourceProvider
import product.ProductMapper

/** Built by its checked-in factory. */
internal class ItemDetailsLoader(
    stringResourceProvider: StringResourceProvider,
    mapper: ProductMapper,
)
