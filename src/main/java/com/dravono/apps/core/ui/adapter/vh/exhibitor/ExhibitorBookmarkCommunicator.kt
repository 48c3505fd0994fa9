/*
 * Broadcasts exhibitor bookmark changes across the app: publishBookmarkState pushes into a
 * PublishRelay and bookmarkStates exposes it read-only, so subscribers only receive states
 * published after subscribing.
 */
package com.dravono.apps.core.ui.adapter.vh.exhibitor

import io.reactivex.rxjava3.core.Observable
import com.jakewharton.rxrelay3.PublishRelay
import com.dravono.apps.core.di.AppSingleton
import app.exhibitor.BookmarkState
import javax.inject.Inject

@AppSingleton
class ExhibitorBookmarkCommunicator @Inject constructor() {

    private val bookmarkStateRelay = PublishRelay.create<BookmarkState>()

    val bookmarkStates: Observable<BookmarkState> = bookmarkStateRelay.hide()

    fun publishBookmarkState(exhibitorBookmarkState: BookmarkState) {
        bookmarkStateRelay.accept(exhibitorBookmarkState)
    }

}
