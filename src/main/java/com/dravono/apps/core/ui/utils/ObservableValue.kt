/*
 * Wraps a behaviour relay so callers can read the latest value or subscribe to it, while only
 * update pushes new values.
 */
package com.dravono.apps.core.ui.utils

import io.reactivex.rxjava3.core.Observable
import com.jakewharton.rxrelay3.BehaviorRelay

/** Holds the latest value and publishes each update to its observers. */
class ObservableValue<T : Any> {
    private val relay = BehaviorRelay.create<T>()

    val value: T? get() = relay.value

    /**
     * New subscribers first get the latest value, if any; hide keeps them from casting back to the
     * relay.
     */
    val updates: Observable<T> = relay.hide()

    fun update(value: T) {
        relay.accept(value)
    }
}
