/*
 * Supplies the delegate's view-binding factory, inflating a search location row against its parent
 * without attaching it, because RecyclerView attaches item views itself.
 */
package com.dravono.apps.maps

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.SearchLocationItemBinding

internal object LocationBindingInflater : Function2<LayoutInflater, ViewGroup, SearchLocationItemBinding> {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): SearchLocationItemBinding {
        return SearchLocationItemBinding.inflate(layoutInflater, parent, false)
    }
}
