/*
 * Publishes the latest Mask to subscribers; as a BehaviorRelay, each new subscriber first gets the
 * most recent mask, and nothing is emitted before the first emitMask.
 */
package com.dravono.apps.feature.people.person

import com.jakewharton.rxrelay3.BehaviorRelay
import com.dravono.apps.core.di.AppSingleton
import com.dravono.apps.feature.people.mask.Mask
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * App-wide relay of the current mask.
 */
@AppSingleton
class MaskStore @Inject constructor() {
    private val maskRelay = BehaviorRelay.create<Mask>()
    val maskStream: Observable<Mask> = maskRelay

    fun emitMask(mask: Mask) = maskRelay.accept(mask)
}
