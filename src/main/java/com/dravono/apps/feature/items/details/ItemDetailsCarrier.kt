package com.dravono.apps.feature.items.details

import tb.ItemDetailsSource

/** Built by its checked-in factory. */
internal class ItemDetailsCarrier(
    input: ItemDetailsSource,
)
