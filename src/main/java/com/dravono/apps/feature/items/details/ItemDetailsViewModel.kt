package com.dravono.apps.feature.items.details

import app.converters.ProductContextEditor
import app.exhibitor.ContextBookmarkUpdater
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.repository.ProductRepository
import com.dravono.apps.core.ui.adapter.vh.exhibitor.ExhibitorBookmarkCommunicator
import com.dravono.apps.core.ui.adapter.vh.exhibitor.ExhibitorBookmarkUseCase
import com.dravono.apps.core.ui.adapter.vh.product.ProductAdapter
import com.dravono.apps.core.ui.adapter.vh.product.ProductCell
import com.dravono.apps.core.ui.base.BaseDependencies
import appstate.AdapterContext

/** Built by its checked-in factory. */
internal class ItemDetailsViewModel(
    base: BaseDependencies,
    bundle: ItemDetailsBundle,
    context: AdapterContext,
    preferencesManager: PreferencesManager,
    exhibitorBookmarkUseCase: ExhibitorBookmarkUseCase,
    productAdapter: ProductAdapter,
    exhibitorBookmarkCommunicator: ExhibitorBookmarkCommunicator,
    productCell: ProductCell,
    contextBookmarkUpdater: ContextBookmarkUpdater,
    itemDetailsHelper: ItemDetailsHelper,
    productRepository: ProductRepository,
    productContextEditor: ProductContextEditor,
)
