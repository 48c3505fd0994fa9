/*
 * Assembles the one view-binding adapter delegate for SearchLocation rows from the binding
 * inflater, the layout inflater and the click binder defined in this package.
 */
package com.dravono.apps.maps

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.SearchLocationItemBinding

fun createLocationDelegate(onLocationSelected: (String) -> Unit): AdapterDelegate<List<SearchLocation>> =
    buildLocationDelegate(onLocationSelected)

private fun buildLocationDelegate(onLocationSelected: (String) -> Unit): AdapterDelegate<List<SearchLocation>> =
    adapterDelegateViewBinding<SearchLocation, SearchLocation, SearchLocationItemBinding>(
        LocationBindingInflater,
        { item, _, _ -> item is SearchLocation },
        LocationInflater,
        LocationClickBinder(onLocationSelected)
    )
