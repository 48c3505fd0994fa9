/*
 * Toggles an exhibitor's bookmark and exposes the outcome as a flow of exhibitors.
 * observeExhibitor first emits the exhibitor carrying a bookmark state derived through
 * BookmarkStateMapper. It then runs setBookmark. That call checks login and connectivity and
 * publishes the toggled state right away through the communicator. It then asks the repository and
 * republishes either the repository's answer or the original state. The flow is wrapped with
 * startWith(initialValue) and onErrorEmit(exhibitor), and distinctUntilChanged drops consecutive
 * equal emissions.
 */
package com.dravono.apps.core.ui.adapter.vh.exhibitor

import com.dravono.apps.core.common.onErrorEmit
import com.dravono.apps.core.common.startWith
import com.dravono.apps.core.data.SessionManager
import com.dravono.apps.core.data.model.BookmarkState as BookmarkStatus
import com.dravono.apps.core.data.model.BookmarkState.Known as BookmarkStateAvailable
import com.dravono.apps.core.data.model.isBookmarked
import com.dravono.apps.core.data.repository.ExhibitorRepository
import da.NotLoggedInException
import ec.BookmarkStateMapper
import app.exhibitor.BookmarkContext
import app.exhibitor.BookmarkState
import app.exhibitor.EventContext
import app.exhibitor.EventContext.EventContextWithoutEvent
import app.exhibitor.EventContext.ExhibitorContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import java.net.UnknownHostException
import javax.inject.Inject
import appstate.AdapterContext
import exhibitor.Exhibitor

class ExhibitorBookmarkUseCase @Inject constructor(
    private val stateManager: AdapterContext,
    private val sessionManager: SessionManager,
    private val bookmarkExhibitorRepository: ExhibitorRepository,
    private val exhibitorBookmarkCommunicator: ExhibitorBookmarkCommunicator,
) {

    /**
     * Replaces only the bookmark state and keeps every other field of either context subtype; the
     * when expression must cover both subtypes to compile.
     */
    private fun updateContext(context: EventContext, state: BookmarkStatus): EventContext {
        return when (context) {
            is EventContextWithoutEvent -> context.copy(bookmarkState = state)
            is ExhibitorContext -> context.copy(bookmarkState = state)
        }
    }

    /**
     * Only an ExhibitorContext carries its eventId into the BookmarkContext, so the published
     * state and the repository call include the event when there is one.
     */
    private fun createBookmarkState(exhibitor: Exhibitor, bookmarkStateAvailable: BookmarkStateAvailable): BookmarkState {
        val bookmarkContext = when (val context = exhibitor.context) {
            is EventContextWithoutEvent -> BookmarkContext.WithoutEvent
            is ExhibitorContext -> BookmarkContext.Exhibitor(context.eventId)
        }
        return BookmarkState(exhibitor.id, bookmarkStateAvailable.isBookmarked, bookmarkContext)
    }

    /**
     * Login is checked before connectivity, so a logged-out user who is offline gets
     * NotLoggedInException; both throw before anything is published.
     */
    private fun checkPreconditions() {
        if (!sessionManager.isLoggedIn()) {
            throw NotLoggedInException()
        } else if (!stateManager.isOnline()) {
            throw UnknownHostException()
        }
    }

    // Publishes the toggled state right away, then the repository's result, or the original state on failure.
    suspend fun setBookmark(currentExhibitorBookmarkState: BookmarkState): BookmarkState {
        checkPreconditions()
        exhibitorBookmarkCommunicator.publishBookmarkState(
            currentExhibitorBookmarkState.copy(
                isBookmarked = !currentExhibitorBookmarkState.isBookmarked
            )
        )
        // runCatching captures any throwable from the repository so a rollback state can be
        // published before getOrThrow rethrows it to the caller.
        val result = runCatching {
            bookmarkExhibitorRepository.bookmarkExhibitor(
                currentExhibitorBookmarkState.id,
                currentExhibitorBookmarkState.context
            )
        }
        if (result.isSuccess) {
            exhibitorBookmarkCommunicator.publishBookmarkState(
                currentExhibitorBookmarkState.copy(isBookmarked = result.getOrNull()!!.isBookmarked)
            )
        }
        // Republishing the unchanged input undoes the optimistic toggle for subscribers; e.g. true
        // was published as false, then true is published again.
        if (result.exceptionOrNull() != null) {
            exhibitorBookmarkCommunicator.publishBookmarkState(currentExhibitorBookmarkState)
        }
        return result.getOrThrow()
    }

    fun observeExhibitor(exhibitor: Exhibitor): Flow<Exhibitor> {
        val initialContext = exhibitor.context
        // The stored state is turned into an available value and back, so the first emission
        // carries the mapped state rather than the raw stored one.
        val bookmarkStateAvailable = BookmarkStateMapper.toAvailableState(initialContext.bookmarkState)
        val initialValue = exhibitor.copy(
            context = updateContext(
                initialContext,
                BookmarkStateMapper.toContextState(bookmarkStateAvailable)
            )
        )
        return (
            flow {
                // The flow is cold, so each collection runs setBookmark once and toggles the
                // bookmark again; the emitted exhibitor uses the repository's returned value.
                val bookmarkState = createBookmarkState(exhibitor, bookmarkStateAvailable)
                val result = setBookmark(bookmarkState)
                emit(
                    exhibitor.copy(
                        context = updateContext(
                            initialContext,
                            BookmarkStateAvailable.Value(result.isBookmarked)
                        )
                    )
                )
            }.startWith(initialValue)
                .onErrorEmit(exhibitor)
        ).distinctUntilChanged()
    }
}
