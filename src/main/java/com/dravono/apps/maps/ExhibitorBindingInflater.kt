/*
 * Inflates an exhibitor row binding inside its parent without attaching it, and serves as the
 * delegate's view binding factory.
 */
package com.dravono.apps.maps

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ItemExhibitorBinding

internal object ExhibitorBindingInflater : (LayoutInflater, ViewGroup) -> ItemExhibitorBinding {
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): ItemExhibitorBinding =
        ItemExhibitorBinding.inflate(layoutInflater, root, false)
}
