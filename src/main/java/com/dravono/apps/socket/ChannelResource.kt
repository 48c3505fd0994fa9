/*
 * Pushes events of one type to whoever is subscribed at that moment; nothing is replayed or
 * buffered for later subscribers.
 */
package com.dravono.apps.socket

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/** Carries one kind of socket event from the connection to the handler that listens for it. */
class ChannelResource<T : Any> @Inject constructor() {
    private val events = PublishRelay.create<T>()

    fun publish(event: T) = events.accept(event)

    fun observe(): Observable<T> = events.hide()
}
