package com.dravono.apps.feature.sessions.linked

import app.program.factory.DispatcherProvider
import app.program.factory.Program
import com.dravono.apps.core.ui.adapter.program.BookmarkProgramUseCase
import com.dravono.apps.core.ui.base.BaseDependencies
import com.dravono.apps.core.ui.base.BaseViewModel
import navigation.LinkedSessionsNavigator

/** The sessions linked to another session or exhibitor; built by LinkedSessionsViewModelFactory. */
class LinkedSessionsViewModel(
    baseDependencies: BaseDependencies,
    val programAdapter: BookmarkProgramUseCase,
    val dispatcherProvider: DispatcherProvider,
    val navigator: LinkedSessionsNavigator,
) : BaseViewModel<List<Program>>(baseDependencies)
