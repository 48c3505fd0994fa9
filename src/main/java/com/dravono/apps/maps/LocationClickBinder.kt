/*
 * Sets up each search location view holder: it registers a bind callback that copies the item's
 * name and floor and type text into the row's two labels, and a click listener on the whole row
 * that sends the bound item's id to the selection callback.
 */
package com.dravono.apps.maps

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import databinding.SearchLocationItemBinding

internal class LocationClickBinder(
    private val onLocationSelected: (String) -> Unit,
) : Function1<AdapterDelegateViewBindingViewHolder<SearchLocation, SearchLocationItemBinding>, Unit> {
    override fun invoke(binding: AdapterDelegateViewBindingViewHolder<SearchLocation, SearchLocationItemBinding>) {
        bindItem(binding)
    }

    private fun bindItem(binding: AdapterDelegateViewBindingViewHolder<SearchLocation, SearchLocationItemBinding>) {
        // Registers the label refresh to run each time the holder is bound to an item.
        binding.bind(LocationItemBinder(binding))
        binding.itemView.setOnClickListener { click ->
            onLocationClick(onLocationSelected, binding, click)
        }
    }

    private fun onLocationClick(
        onLocationSelected: (String) -> Unit,
        binding: AdapterDelegateViewBindingViewHolder<SearchLocation, SearchLocationItemBinding>,
        click: View
    ) {
        // binding.item is read when the click happens, so a recycled holder reports the id of the
        // item it shows now, not the one it first showed.
        onLocationSelected.invoke(binding.item.id)
    }

    private class LocationItemBinder(
        private val binding: AdapterDelegateViewBindingViewHolder<SearchLocation, SearchLocationItemBinding>
    ) : Function1<List<Any>, Unit> {
        override fun invoke(p1: List<Any>) {
            refreshLabels(p1)
        }

        /**
         * Payloads are ignored, so every bind, partial or full, rewrites both labels.
         */
        private fun refreshLabels(payloads: List<Any>) {
            binding.binding.locationName.text = binding.item.name
            binding.binding.locationInfo.text = binding.item.floorAndTypeText
        }

    }
}
