package com.dravono.apps.feature.items.details

import app.exhibitor.EventDomainData
import tb.ItemDetailsAnalytics

/** Built by its checked-in factory. */
internal class ItemDetailsBundle(
    eventDomainData: EventDomainData,
    carrier: ItemDetailsCarrier,
    wrapper: ItemDetailsWrapper,
    loader: ItemDetailsLoader,
    itemDetailsAnalytics: ItemDetailsAnalytics,
)
