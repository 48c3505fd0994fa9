package com.dravono.apps.feature.items.list

import app.converters.ProductStateConverter
import app.converters.ProductContextEditor
import com.dravono.apps.core.ui.adapter.vh.product.ProductAdapter
import com.dravono.apps.core.ui.adapter.vh.product.ProductCell
import com.dravono.apps.core.ui.base.BaseDependencies
import product.ProductMapper

/** Built by its checked-in factory. */
internal class ItemsListAdapter(
    base: BaseDependencies,
    adapter: ProductAdapter,
    productMapper: ProductMapper,
    productStateConverter: ProductStateConverter,
    productCell: ProductCell,
    productContextEditor: ProductContextEditor,
)
