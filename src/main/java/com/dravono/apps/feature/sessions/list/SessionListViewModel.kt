package com.dravono.apps.feature.sessions.list

import app.aggregation.AggregationConverter
import app.program.factory.Program
import com.dravono.apps.core.ui.base.BaseDependencies
import com.dravono.apps.core.ui.base.BaseViewModel
import com.dravono.apps.tracking.AnalyticsTracker

/** A list of sessions; built by SessionListViewModelFactory. */
class SessionListViewModel(
    baseDependencies: BaseDependencies,
    val analyticsTracker: AnalyticsTracker,
    val aggregationConverter: AggregationConverter,
) : BaseViewModel<List<Program>>(baseDependencies)
