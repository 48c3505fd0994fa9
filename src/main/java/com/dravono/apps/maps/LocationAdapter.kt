/*
 * Recycler adapter for SearchLocation rows that pairs the coloring storage with one delegate whose
 * row clicks report the selected location's id.
 */
package com.dravono.apps.maps

import com.dravono.apps.core.ui.base.recycler.ColoringStorage
import com.dravono.apps.core.ui.base.recycler.adapter.ColoringDelegationAdapter

class LocationAdapter(
    appColoringProvider: ColoringStorage,
    onLocationSelected: (id: String) -> Unit
) : ColoringDelegationAdapter<SearchLocation>(appColoringProvider, createLocationDelegate(onLocationSelected))
