package com.dravono.apps.feature.exhibitors.linked

import app.exhibitor.ContextBookmarkUpdater
import com.dravono.apps.core.common.StringResourceProvider
import com.dravono.apps.core.ui.adapter.vh.exhibitor.ExhibitorBookmarkCommunicator
import com.dravono.apps.core.ui.adapter.vh.exhibitor.ExhibitorBookmarkUseCase
import com.dravono.apps.core.ui.base.BaseDependencies
import exhibitor.ExhibitorMapper

/** Built by its checked-in factory. */
class ExhibitorLinkedViewModel(
    base: BaseDependencies,
    common: StringResourceProvider,
    exhibitorBookmarkUseCase: ExhibitorBookmarkUseCase,
    exhibitorMapper: ExhibitorMapper,
    exhibitorBookmarkCommunicator: ExhibitorBookmarkCommunicator,
    contextBookmarkUpdater: ContextBookmarkUpdater,
)
