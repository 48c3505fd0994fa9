package com.dravono.apps.maps

import com.dravono.apps.maps.positioning.PositioningConfig

/**
 * [config] see [PositioningConfig]
 * [userInteraction] is it called from a user interaction, for example click on a button?
 */
data class StartIndoorPositioningEvent(
    val config: PositioningConfig,
    val userInteraction: Boolean
)
