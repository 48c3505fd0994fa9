/*
 * Single-delegate adapters: the base replaces its list through submit, and the subclass only adds
 * the submitList name over it.
 */
package com.dravono.apps.core.ui.base.recycler.adapter

import com.dravono.apps.core.ui.base.recycler.ColoringStorage
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/** A list of one row type drawn by [delegate], whose rows read the storage's current coloring. */
open class ColoringDelegationAdapter<T>(
    val coloringStorage: ColoringStorage,
    delegate: AdapterDelegate<List<T>>,
) : ListDelegationAdapter<List<T>>(delegate) {

    fun submit(list: List<T>) {
        // The list is swapped whole and every row is rebound, so no per-item change animations run
        // and large lists rebind fully.
        items = list
        notifyDataSetChanged()
    }
}

/** The same adapter, filled through [submitList]. */
open class BaseColoringAdapter<T>(
    coloringStorage: ColoringStorage,
    delegate: AdapterDelegate<List<T>>,
) : ColoringDelegationAdapter<T>(coloringStorage, delegate) {

    fun submitList(list: List<T>) = submit(list)
}
