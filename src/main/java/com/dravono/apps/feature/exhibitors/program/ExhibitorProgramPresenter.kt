package com.dravono.apps.feature.exhibitors.program

import android.content.Context
import app.program.factory.DispatcherProvider
import com.dravono.apps.core.data.repository.ExhibitorRepository
import com.dravono.apps.core.ui.adapter.program.BookmarkProgramUseCase
import com.dravono.apps.core.ui.base.BaseDependencies

/** Built by its checked-in factory. */
class ExhibitorProgramPresenter(
    base: BaseDependencies,
    context: Context,
    adapter: BookmarkProgramUseCase,
    dispatcherProvider: DispatcherProvider,
    repository: ExhibitorRepository,
)
