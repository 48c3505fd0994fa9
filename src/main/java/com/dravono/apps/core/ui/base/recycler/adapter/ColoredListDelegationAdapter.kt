/*
 * A delegation adapter over a list of Any that takes T only in setItems, with the coloring storage
 * exposed as a public field.
 */
package com.dravono.apps.core.ui.base.recycler.adapter

import com.dravono.apps.core.ui.base.recycler.ColoringStorage
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/** A list whose rows come from [delegates] and are painted with the storage's current coloring. */
open class ColoredListDelegationAdapter<T>(
    val coloringStorage: ColoringStorage,
    vararg delegates: AdapterDelegate<List<Any?>>
) : ListDelegationAdapter<List<Any?>>(*delegates) {

    fun setItems(items: List<T>) {
        // Replaces the whole list and redraws every row; nothing is diffed.
        this.items = items
        notifyDataSetChanged()
    }
}
