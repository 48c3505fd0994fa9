/*
 * Gives the delegate a LayoutInflater taken from the parent view's context.
 */
package com.dravono.apps.maps

import android.view.LayoutInflater
import android.view.ViewGroup

internal object LocationInflater : Function1<ViewGroup, LayoutInflater> {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
