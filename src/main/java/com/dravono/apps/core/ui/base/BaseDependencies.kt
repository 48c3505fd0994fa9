package com.dravono.apps.core.ui.base

import appstate.AdapterContext
import com.dravono.apps.core.data.EventRepository
import com.dravono.apps.core.data.SessionManager
import javax.inject.Inject
import scheduler.SchedulerProvider

/** What every view model needs from the app, handed over in one piece. */
class BaseDependencies @Inject constructor(
    val schedulerProvider: SchedulerProvider,
    val sessionManager: SessionManager,
    val eventRepository: EventRepository,
    val errorMapper: ErrorMapper,
    val adapterContext: AdapterContext,
)
