/*
 * Toggles a program's bookmark optimistically. The flipped copy is emitted and published through
 * ProgramItemAdapter before the server replies, then the server's own bookmark state replaces it.
 */
package com.dravono.apps.core.ui.adapter.program

import app.program.factory.Program
import appstate.AdapterContext
import com.dravono.apps.core.data.EventApiRepository
import com.dravono.apps.core.data.SessionManager
import da.NotLoggedInException
import io.reactivex.rxjava3.core.Observable
import java.net.UnknownHostException

/** The bookmark-program use case: toggles a program's bookmark on the server and tells the lists. */
class BookmarkProgramUseCase(
    private val adapterContext: AdapterContext,
    private val sessionManager: SessionManager,
    private val programDataSource: EventApiRepository,
    private val programItemFactory: ProgramItemAdapter,
) {

    /**
     * Emits the toggled program at once, then the server's answer. On failure the original program
     * is published back before the error goes on. Not logged in or offline fails before anything.
     */
    fun bookmark(program: Program): Observable<Program> = Observable.defer {
        // defer runs these checks per subscription, so they surface as onError when the caller
        // subscribes, never as a throw from bookmark().
        if (!sessionManager.isLoggedIn()) throw NotLoggedInException()
        if (!adapterContext.isOnline()) throw UnknownHostException()
        val toggled = program.copy(isBookmarked = !program.isBookmarked)
        // Every emitted program, optimistic or confirmed, is published. A reply lacking the
        // bookmark flag makes requireNotNull throw, and the error handler then republishes the
        // unchanged program.
        programDataSource.toggleBookmark(program.id, program.eventId)
            .map { program.copy(isBookmarked = requireNotNull(it.planning.programBasicInfo.withEvent?.bookmark?.isBookmarked)) }
            .toObservable()
            .startWithItem(toggled)
            .doOnNext(programItemFactory::publishProgram)
            .doOnError { programItemFactory.publishProgram(program) }
    }
}
