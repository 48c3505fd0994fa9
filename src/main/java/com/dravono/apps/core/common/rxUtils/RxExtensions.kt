package com.dravono.apps.core.common.rxUtils

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

/** Continues with [mapper] when [predicate] holds for the value, else keeps the value. */
fun <T : Any> Single<T>.flatMapIf(predicate: (T) -> Boolean, mapper: (T) -> SingleSource<T>): Single<T> =
    flatMap { if (predicate(it)) mapper(it) else Single.just(it) }

/** Maps each value and drops the nulls. */
fun <T : Any, R : Any> Observable<T>.mapNotNull(f: (T) -> R?): Observable<R> =
    concatMapMaybe { value -> f(value)?.let { Maybe.just(it) } ?: Maybe.empty() }
