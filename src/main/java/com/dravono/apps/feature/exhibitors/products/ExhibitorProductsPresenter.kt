package com.dravono.apps.feature.exhibitors.products

import com.dravono.apps.core.data.repository.ExhibitorRepository
import com.dravono.apps.core.ui.adapter.vh.product.ProductBookmarkCommunicator
import com.dravono.apps.core.ui.adapter.vh.product.ProductBookmarkUseCase
import com.dravono.apps.core.ui.base.BaseDependencies
import com.dravono.apps.feature.myvisits.product.ProductVisitsManager
import product.ProductBookmarkUpdater

/** Built by its checked-in factory. */
class ExhibitorProductsPresenter(
    base: BaseDependencies,
    productBookmarkUseCase: ProductBookmarkUseCase,
    repository: ExhibitorRepository,
    visit: ProductVisitsManager,
    productBookmarkCommunicator: ProductBookmarkCommunicator,
    productBookmarkUpdater: ProductBookmarkUpdater,
)
