package com.dravono.apps.feature.sessions.playlist

import app.program.factory.DispatcherProvider
import app.program.factory.Program
import com.dravono.apps.core.common.ProgramTimeFormatter
import com.dravono.apps.core.data.rtm.SessionRtmRepository
import com.dravono.apps.core.ui.adapter.program.BookmarkProgramUseCase
import com.dravono.apps.core.ui.base.BaseDependencies
import com.dravono.apps.core.ui.base.BaseViewModel

/** A playlist of sessions; built by PlaylistViewModelFactory. */
class PlaylistViewModel(
    baseDependencies: BaseDependencies,
    val programTimeFormatter: ProgramTimeFormatter,
    val programAdapter: BookmarkProgramUseCase,
    val dispatcherProvider: DispatcherProvider,
    val sessionRtmRepository: SessionRtmRepository,
) : BaseViewModel<List<Program>>(baseDependencies)
