package com.dravono.apps.core.common

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

/** Delivers the single's value on the main thread; an error is logged and otherwise dropped. */
fun <T : Any> subscribeWithCallback(single: Single<T>, onSuccess: (T) -> Unit): Disposable =
    single.observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = { Timber.e(it) }, onSuccess = onSuccess)
