package com.dravono.apps.feature.items.list

import com.dravono.apps.tracking.AnalyticsTracker

/** Built by its checked-in factory. */
internal class ItemsListTracker(
    analyticsTracker: AnalyticsTracker,
)
