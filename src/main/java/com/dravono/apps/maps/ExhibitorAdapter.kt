/*
 * Builds the exhibitor list adapter. The same ColoringStorage goes to the base adapter and to the
 * single exhibitor row delegate, along with the press callback.
 */
package com.dravono.apps.maps

import com.dravono.apps.core.ui.base.recycler.ColoringStorage
import com.dravono.apps.core.ui.base.recycler.adapter.BaseColoringAdapter

class ExhibitorAdapter(
    appColoringProvider: ColoringStorage,
    onExhibitorPressed: (ExhibitorBaseInfo) -> Unit
) : BaseColoringAdapter<LocationExhibitor>(
    appColoringProvider,
    createExhibitorDelegate(appColoringProvider, onExhibitorPressed)
)
