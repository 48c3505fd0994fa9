package com.dravono.apps.core.ui.adapter.vh.exhibitor

import bj.Observable
import com.jakewharton.rxrelay3.b_2
import com.dravono.apps.core.di.AppSingleton
import app.exhibitor.BookmarkState
import javax.inject.Inject

@AppSingleton
class ExhibitorBookmarkCommunicator @Inject constructor() {

    /**
     * Only publishBookmarkState can push states. Subscribers get the hidden, read-only stream.
     */
    private val bookmarkStateRelay = b_2.p0<BookmarkState>()

    val bookmarkStates: Observable<BookmarkState> = bookmarkStateRelay.hide()

    fun publishBookmarkState(exhibitorBookmarkState: BookmarkState) {
        bookmarkStateRelay.accept(exhibitorBookmarkState)
    }

}
