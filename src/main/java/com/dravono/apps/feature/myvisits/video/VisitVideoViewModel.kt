package com.dravono.apps.feature.myvisits.video

import app.program.factory.DispatcherProvider
import com.dravono.apps.core.ui.adapter.program.BookmarkProgramUseCase
import com.dravono.apps.core.ui.base.BaseDependencies

/** Built by its checked-in factory. */
class VisitVideoViewModel(
    base: BaseDependencies,
    programAdapter: BookmarkProgramUseCase,
    dispatcher: DispatcherProvider,
)
