/*
 * Passes the callbacks in the success-then-error order Single.subscribe takes, and returns the
 * Disposable that cancels the subscription.
 */
package rx

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

typealias RxSingle<T> = Single<T>

fun <T : Any> subscribeSingle(single: Single<T>, onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
    single.subscribe(onSuccess, onError)
