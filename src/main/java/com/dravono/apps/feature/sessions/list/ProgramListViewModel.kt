package com.dravono.apps.feature.sessions.list

import android.content.Context
import app.program.factory.DispatcherProvider
import app.program.factory.Program
import com.dravono.apps.core.common.ProgramTimeFormatter
import com.dravono.apps.core.ui.adapter.program.BookmarkProgramUseCase
import com.dravono.apps.core.ui.base.BaseDependencies
import com.dravono.apps.core.ui.base.BaseViewModel
import locale.LocaleSettings

/** An event's program list; built by ProgramListViewModelFactory. */
class ProgramListViewModel(
    baseDependencies: BaseDependencies,
    val context: Context,
    val programAdapter: BookmarkProgramUseCase,
    val programTimeFormatter: ProgramTimeFormatter,
    val localeSettings: LocaleSettings,
    val dispatcherProvider: DispatcherProvider,
) : BaseViewModel<List<Program>>(baseDependencies)
