package com.dravono.apps.core.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/** Emits [value] before the flow's own values. */
fun <T> Flow<T>.startWith(value: T): Flow<T> = onStart { emit(value) }

/** Ends with [value] instead of the error when the flow fails. */
fun <T> Flow<T>.onErrorEmit(value: T): Flow<T> = catch { emit(value) }
