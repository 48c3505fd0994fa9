package com.dravono.apps.feature.exhibitors.list

import app.exhibitor.ContextBookmarkUpdater
import com.dravono.apps.core.common.StringResourceProvider
import com.dravono.apps.core.data.repository.ExhibitorRepository
import com.dravono.apps.core.ui.adapter.vh.exhibitor.ExhibitorBookmarkCommunicator
import com.dravono.apps.core.ui.adapter.vh.exhibitor.ExhibitorBookmarkUseCase
import com.dravono.apps.core.ui.base.BaseDependencies
import exhibitor.ExhibitorSummaryMapper

/** Built by its checked-in factory. */
class ExhibitorListViewModel(
    base: BaseDependencies,
    common: StringResourceProvider,
    exhibitorBookmarkUseCase: ExhibitorBookmarkUseCase,
    exhibitorBookmarkCommunicator: ExhibitorBookmarkCommunicator,
    repository: ExhibitorRepository,
    exhibitorSummaryMapper: ExhibitorSummaryMapper,
    contextBookmarkUpdater: ContextBookmarkUpdater,
    navigator: ExhibitorListNavigator,
)
