package com.dravono.apps.feature.people.list

import com.dravono.apps.tracking.AnalyticsTracker

/** Built by its checked-in factory. */
class PeopleListTracker(
    tracker: AnalyticsTracker,
)
