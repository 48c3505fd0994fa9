/*
 * Caches one Coloring per storage instance, computed lazily from the application graph's saved app
 * configuration.
 */
package com.dravono.apps.core.ui.base.recycler

import android.content.Context
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.core.ui.utils.colorScheme
import theme.Coloring
import javax.inject.Inject

/**
 * The coloring that lists paint their rows with: the app configuration's colours over the theme's own, until an
 * event's coloring is set. Both are read on first use, so an activity can hand itself over before it is attached.
 */
class ColoringStorage @Inject constructor(private val context: Context) {
    private var coloring: Coloring? = null

    /**
     * Computed once and then kept. After a set, the app configuration is not consulted again.
     */
    var currentColoring: Coloring
        get() = coloring ?: context.colorScheme(appConfig()).also { coloring = it }
        set(value) {
            coloring = value
        }

    /**
     * Requires the application context to be a LeapApplication; otherwise the cast throws.
     */
    private fun appConfig() = (context.applicationContext as LeapApplication).graph.preferencesManager.appConfig
}
