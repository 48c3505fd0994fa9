package com.dravono.apps.feature.items.details

import exhibitor.ExhibitorSummaryMapper

/** Built by its checked-in factory. */
internal class ItemDetailsWrapper(
    exhibitorSummaryMapper: ExhibitorSummaryMapper,
)
