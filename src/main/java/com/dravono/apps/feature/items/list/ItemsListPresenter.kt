package com.dravono.apps.feature.items.list

import com.dravono.apps.core.common.StringResourceProvider
import com.dravono.apps.core.data.repository.ProductRepository
import com.dravono.apps.core.ui.adapter.vh.product.ProductAdapter
import com.dravono.apps.core.ui.adapter.vh.product.ProductCell
import com.dravono.apps.core.ui.base.BaseDependencies
import com.dravono.apps.tracking.AnalyticsTracker
import qb.ItemsListNavigator

/** Built by its checked-in factory. */
internal class ItemsListPresenter(
    base: BaseDependencies,
    common: StringResourceProvider,
    productAdapter: ProductAdapter,
    tracking: AnalyticsTracker,
    repository: ProductRepository,
    productCell: ProductCell,
    itemFilter: ItemsListFilter,
    itemTracker: ItemsListTracker,
    navigator: ItemsListNavigator,
    itemRepository: ItemsListRepository,
)
