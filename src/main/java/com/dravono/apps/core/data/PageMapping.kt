/*
 * Adapts a Play services Task to an RxJava Single and turns three page-info shapes into
 * ApiResponse values. asSingle attaches success and failure listeners on each subscription and
 * forwards the result or exception to the emitter. The mapping functions copy the has-next and
 * has-previous flags, the cursors and the total, and set nextOffsetCursor to null.
 */
package com.dravono.apps.core.data

import com.google.android.gms.tasks.Task
import com.dravono.apps.android.coreapi.fragment.PageInfo
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.core.data.model.ApiResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import paging.PagedData

/**
 * Listeners are added again for every subscription; the Single neither starts nor cancels the
 * task.
 */
fun <TResult : Any> Task<TResult>.asSingle(): Single<TResult> {
    return Single.create<TResult> {
        bindTaskListeners(this, it)
    }
}

private fun <T : Any> bindTaskListeners(task: Task<T>, emitter: SingleEmitter<T>) {
    val successListener: (T) -> Unit = { emitter.onSuccess(it) }
    task.addOnSuccessListener { invokeListener(successListener, it) }
    task.addOnFailureListener { emitTaskError(emitter, it) }
}

private fun <T> invokeListener(listener: (T) -> Unit, value: T) {
    listener(value)
}

private fun <T : Any> emitTaskError(emitter: SingleEmitter<T>, e: Exception) {
    emitter.onError(e)
}

/**
 * A null PageInfo gives false flags, no next cursor and a total of 0; the start cursor is always
 * null here.
 */
fun <T> PageInfo?.toPagedResult(data: List<T>) = ApiResponse(
    hasNext = this?.hasNextPage ?: false,
    hasPrevious = this?.hasPreviousPage ?: false,
    pageInfoStartCursor = null,
    nextCursor = this?.nextCursor,
    total = this?.totalEdges ?: 0,
    nextOffsetCursor = null,
    data = data
)

/**
 * A negative totalCount, the default, makes the total the size of this page, so 20 items give a
 * total of 20.
 */
fun <T> PageInfoBis?.toPagedResultWithCount(
    data: List<T>,
    totalCount: Int = -1
) = ApiResponse(
    hasNext = this?.hasNextPage ?: false,
    hasPrevious = this?.hasPreviousPage ?: false,
    pageInfoStartCursor = this?.startCursor,
    nextCursor = this?.endCursor,
    total = if (totalCount < 0) data.size else totalCount,
    nextOffsetCursor = null,
    data = data
)

fun <T> PagedData<T>.toPagedResultFromWrapper() = ApiResponse(
    hasNext = pageInfo.hasNextPage,
    hasPrevious = pageInfo.hasPreviousPage,
    pageInfoStartCursor = pageInfo.startCursor,
    nextCursor = pageInfo.endCursor,
    total = pageInfo.total,
    nextOffsetCursor = null,
    data = edgesContent
)
