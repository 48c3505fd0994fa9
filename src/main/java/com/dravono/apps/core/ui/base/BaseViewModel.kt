/*
 * Keeps a screen's latest state twice, in a plain field for reading at once from any thread and in
 * LiveData for delivery to observers on the main thread. Set, post and delayed calls all write
 * that pair. A failure either becomes a state through setErrorState or, when it is offline or
 * logged out, a message on commonErrors. Subscriptions added here are disposed by clearDisposables
 * or when the view model is cleared.
 */
package com.dravono.apps.core.ui.base

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay3.PublishRelay
import com.dravono.apps.core.data.EventRepository
import com.dravono.apps.core.data.SessionManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import logging.Logger
import scheduler.SchedulerProvider

/**
 * A screen's view model: holds the state that its BaseFragment or BaseActivity renders, the
 * subscriptions that end when it is cleared, and the app services every screen reads.
 */
abstract class BaseViewModel<S : Any>(private val dependencies: BaseDependencies) : ViewModel() {

    val schedulerProvider: SchedulerProvider = dependencies.schedulerProvider
    val sessionManager: SessionManager = dependencies.sessionManager
    /**
     * Read from dependencies on each access, while the fields around it are captured once at
     * construction.
     */
    val eventRepository: EventRepository get() = dependencies.eventRepository
    val errorMapper: ErrorMapper = dependencies.errorMapper
    /**
     * Used here only to ask whether the device is online.
     */
    private val adapterContext = dependencies.adapterContext

    private val disposables = CompositeDisposable()
    private val states = MutableLiveData<S>()
    private val titles = MutableLiveData<String>()
    private val commonErrorRelay = PublishRelay.create<String>()
    /**
     * Written before the LiveData is touched, because a posted value reaches stateLiveData only on
     * a later main-thread pass.
     */
    private var latestState: S? = null
    private var active = false

    /** The event the screen shows, when it shows one. */
    var eventId: String? = null

    /** Every state set, for the screen to render; a new observer gets the latest. */
    val stateLiveData: LiveData<S> get() = states

    /** The title of the screen's event, once it is known. */
    val titleLiveData: LiveData<String> get() = titles

    /** Messages for the failures every screen treats alike (offline, logged out), shown once each. */
    val commonErrors: Observable<String> get() = commonErrorRelay

    /** The state set last, even when its delivery to the screen is still pending. */
    val currentState: S
        get() = latestState ?: throw IllegalStateException("No state has been set yet")

    fun hasState(): Boolean = latestState != null

    fun setState(state: S) {
        latestState = state
        // On the main thread the value is set at once and observers run before this returns.
        // Elsewhere postValue keeps only the last pending value, so posting A and then B from a
        // worker thread shows observers only B.
        if (Looper.myLooper() == Looper.getMainLooper()) states.value = state else states.postValue(state)
    }

    fun postState(state: S) {
        latestState = state
        // Always posted, even from the main thread. A setState made on the main thread before that
        // pass is shown first, then replaced by this state.
        states.postValue(state)
    }

    fun setStateDelayed(state: S, delayMs: Long, scheduler: Scheduler) {
        // The timer fires on the given scheduler, hence postState. If clearDisposables or
        // onCleared runs before delayMs elapses, the state is dropped unseen.
        addDisposable(Completable.timer(delayMs, TimeUnit.MILLISECONDS, scheduler).subscribe { postState(state) })
    }

    fun setErrorState(state: S, throwable: Throwable) {
        Logger.e(throwable, "Error state")
        setState(state)
    }

    /** Publishes the message of an offline or logged-out failure; false for any other failure. */
    fun handleCommonError(throwable: Throwable): Boolean {
        val message = errorMapper.getErrorMessage(throwable)
        // The check follows ErrorMapper by comparing its texts. An exception wrapping an
        // IOException maps to the offline text and is published; a generic failure publishes
        // nothing.
        if (message != errorMapper.getOfflineMessage() && message != errorMapper.noLoginMessage) return false
        commonErrorRelay.accept(message)
        return true
    }

    /** True while no state has come yet, or when offline, which also publishes the offline message. */
    fun isLoadingOrOffline(): Boolean {
        if (!adapterContext.isOnline()) {
            // Published on every call made while offline, so each call can show the message again.
            commonErrorRelay.accept(errorMapper.getOfflineMessage())
            return true
        }
        return !hasState()
    }

    fun isLoggedIn(): Boolean = sessionManager.isLoggedIn()

    /** A guest may look but not change anything. */
    fun isReadOnly(): Boolean = sessionManager.isInGuestMode()

    /** Whether a screen holds this view model and it is not cleared. */
    fun isActive(): Boolean = active

    fun showTitle(eventId: String) {
        eventRepository.getCachedEvent(eventId)?.let { titles.postValue(it.title) }
    }

    fun addDisposable(disposable: Disposable): Disposable {
        disposables.add(disposable)
        return disposable
    }

    fun clearDisposables() {
        // clear disposes everything, pending delayed states included, but leaves the container
        // open for later additions.
        disposables.clear()
    }

    /** Called when the screen takes up this view model; it may set the first state here. */
    open fun onStart() {
        active = true
    }

    /** Called when the screen lets go of this view model. */
    open fun onStop() {
        active = false
    }

    override fun onCleared() {
        active = false
        disposables.clear()
        super.onCleared()
    }
}
