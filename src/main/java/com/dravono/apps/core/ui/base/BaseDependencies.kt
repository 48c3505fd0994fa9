/*
 * Bundles the app services every view model takes, injected as one object. The event repository
 * comes through a Provider behind a lazy property, so it is fetched on first access and the same
 * instance is returned afterwards.
 */
package com.dravono.apps.core.ui.base

import appstate.AdapterContext
import com.dravono.apps.core.data.EventRepository
import com.dravono.apps.core.data.SessionManager
import javax.inject.Inject
import javax.inject.Provider
import scheduler.SchedulerProvider

/**
 * What every view model needs from the app, handed over in one piece. The event repository, which
 * opens the database, is made on first use.
 */
class BaseDependencies @Inject constructor(
    val schedulerProvider: SchedulerProvider,
    val sessionManager: SessionManager,
    private val eventRepositoryProvider: Provider<EventRepository>,
    val errorMapper: ErrorMapper,
    val adapterContext: AdapterContext,
) {
    val eventRepository: EventRepository by lazy { eventRepositoryProvider.get() }
}
