package com.dravono.apps.core.common.rxUtils

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import java.util.Optional

/** The value as a present Optional, or an empty one when the Maybe completes without one. */
fun <T : Any> Maybe<T>.asOptional(): Single<Optional<T>> = map { Optional.of(it) }.defaultIfEmpty(Optional.empty())
