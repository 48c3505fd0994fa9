package com.dravono.apps.feature.items.list

import product.ProductBookmarkUpdater

/** Built by its checked-in factory. */
internal class ItemsListRepository(
    productBookmarkUpdater: ProductBookmarkUpdater,
)
