/*
 * Defines the one row delegate for LocationExhibitor lists. It inflates ItemExhibitorBinding
 * through ExhibitorBindingInflater and InflaterFactory, fills the card renderer from the bound
 * item, and recolors it from storage.
 */
package com.dravono.apps.maps

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.dravono.apps.core.ui.base.recycler.ColoringStorage
import databinding.ItemExhibitorBinding

fun createExhibitorDelegate(
    storage: ColoringStorage,
    onExhibitorPressed: (exhibitor: ExhibitorBaseInfo) -> Unit,
): AdapterDelegate<List<LocationExhibitor>> {
    return buildExhibitorDelegate(storage, onExhibitorPressed)
}

private fun buildExhibitorDelegate(
    appColoringProvider: ColoringStorage,
    onExhibitorPressed: (exhibitor: ExhibitorBaseInfo) -> Unit,
): AdapterDelegate<List<LocationExhibitor>> =
    adapterDelegateViewBinding<LocationExhibitor, LocationExhibitor, ItemExhibitorBinding>(
        viewBinding = ExhibitorBindingInflater,
        on = { item, _, _ -> item is LocationExhibitor },
        layoutInflater = InflaterFactory,
    ) {
        bind {
            with(binding.exhibitorCard.renderer) {
                val exhibitor = item
                // The third bind argument is always null for exhibitor rows.
                bind(exhibitor.name, exhibitor.type, null, exhibitor.imageUrl)
            }
            // Coloring is read from the storage on every bind, so rows that are rebound after a
            // coloring change show the new colors.
            binding.exhibitorCard.renderer.applyColoring(appColoringProvider.currentColoring)
        }
        // The listener is set once per view holder and reads item when pressed, so it reports the
        // row bound at that moment.
        itemView.setOnClickListener { onExhibitorPressed(item.baseInfo) }
    }
