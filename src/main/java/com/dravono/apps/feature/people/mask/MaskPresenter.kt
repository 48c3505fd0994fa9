package com.dravono.apps.feature.people.mask

import appstate.AdapterContext
import com.dravono.apps.core.ui.base.BaseDependencies
import com.dravono.apps.core.ui.base.BaseViewModel
import com.dravono.apps.core.ui.base.ContactKey
import javax.inject.Inject
import kj.d
import wm.a_2

class MaskPresenter @Inject constructor(
    baseDependencies: BaseDependencies,
    private val appStateManager: AdapterContext
) : BaseViewModel<ContactKey>(baseDependencies) {


    /**
     * When the app state isn't ready, this sets only the default error and returns, so the
     * repository is never called and loading never starts.
     */
    fun applyChanges() {
        if (!appStateManager.isReady()) {
            setState(ContactKey(errorMessage = errorMessages.defaultMessage()))
            return
        }

        setState(ContactKey(isLoading = true))

        eventsRepository.applySettings()
            .s(schedulerProvider.mainScheduler)
            .y(schedulerProvider.ioScheduler)
            .d(::onError, ::onComplete)
            .addTo()
    }

    fun discardChanges() {
        if (!appStateManager.isReady()) {
            setState(ContactKey(errorMessage = errorMessages.defaultMessage()))
            return
        }

        setState(ContactKey(isLoading = true))

        eventsRepository.discardChanges()
            .s(schedulerProvider.mainScheduler)
            .y(schedulerProvider.ioScheduler)
            .d(::onError, ::onComplete)
            .addTo()
    }

    /**
     * This copies the current state so only the loading flag clears, while onError replaces the
     * whole state with a fresh ContactKey.
     */
    private fun onComplete() {
        setState(state.copy(isLoading = false))
    }

    private fun onError(throwable: Throwable) {
        a_2.c(throwable)

        val relevantErrorMessage = errorMessages.messageFor(throwable)
        setState(ContactKey(errorMessage = relevantErrorMessage))
    }
}
