package com.dravono.apps.feature.people.mask

import appstate.AdapterContext
import com.dravono.apps.core.ui.base.BaseDependencies
import com.dravono.apps.core.ui.base.BaseViewModel
import com.dravono.apps.core.ui.base.LoadingViewState
import javax.inject.Inject
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class MaskPresenter @Inject constructor(
    baseDependencies: BaseDependencies,
    private val appStateManager: AdapterContext
) : BaseViewModel<LoadingViewState>(baseDependencies) {


    /**
     * When the app is offline, this sets only the default error and returns, so the
     * repository is never called and loading never starts.
     */
    fun applyChanges() {
        if (!appStateManager.isOnline()) {
            setState(LoadingViewState(errorMessage = errorMapper.getOfflineMessage()))
            return
        }

        setState(LoadingViewState(isLoading = true))

        eventRepository.applySettings()
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(::onError, ::onComplete)
            .let(::addDisposable)
    }

    fun discardChanges() {
        if (!appStateManager.isOnline()) {
            setState(LoadingViewState(errorMessage = errorMapper.getOfflineMessage()))
            return
        }

        setState(LoadingViewState(isLoading = true))

        eventRepository.discardChanges()
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(::onError, ::onComplete)
            .let(::addDisposable)
    }

    /**
     * This copies the current state so only the loading flag clears, while onError replaces the
     * whole state with a fresh LoadingViewState.
     */
    private fun onComplete() {
        setState(currentState.copy(isLoading = false))
    }

    private fun onError(throwable: Throwable) {
        Timber.e(throwable)

        val relevantErrorMessage = errorMapper.getErrorMessage(throwable)
        setState(LoadingViewState(errorMessage = relevantErrorMessage))
    }
}
