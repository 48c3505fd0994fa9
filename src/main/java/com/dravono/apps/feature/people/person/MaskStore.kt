package com.dravono.apps.feature.people.person

import bj.e_2
import com.jakewharton.rxrelay3.a_2
import com.dravono.apps.core.di.AppSingleton
import com.dravono.apps.feature.people.mask.Mask
import javax.inject.Inject

/**
 * App-wide relay of the current mask.
 */
@AppSingleton
class MaskStore @Inject constructor() {
    private val maskRelay = a_2.p0<Mask>()
    val maskStream: e_2<Mask> = maskRelay

    /**
     * Pushes the mask to current subscribers of maskStream.
     */
    fun emitMask(mask: Mask) = maskRelay.accept(mask)
}
