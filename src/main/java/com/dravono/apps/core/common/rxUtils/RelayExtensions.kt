package com.dravono.apps.core.common.rxUtils

import com.jakewharton.rxrelay3.Relay
import io.reactivex.rxjava3.core.Observable

/** The relay as a read-only stream. */
val <T : Any> Relay<T>.asObservable: Observable<T> get() = hide()
