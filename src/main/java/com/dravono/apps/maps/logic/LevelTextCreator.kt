/*
 * Builds a level label by putting a localized level word before the floor name, or before the
 * floor number when there is no name.
 */
package com.dravono.apps.maps.logic

import com.dravono.apps.core.common.StringResourceProvider
import com.dravono.apps.maps.LabelKey
import javax.inject.Inject

class LevelTextCreator @Inject constructor(
    private val stringResourceProvider: StringResourceProvider
) {

    fun create(floorName: String?, floor: Int): String {
        // Only null falls back to the number, and an empty name is kept; a null name with floor 2
        // gives "<level> 2".
        val levelText = floorName ?: floor.toString()
        return "${stringResourceProvider.getString(LabelKey.level)} $levelText"
    }
}
