/*
 * Holds one process-wide value, which is 0 until configure sets it; only configure can change it.
 */
package com.dravono.apps.maps

/** The map's display setting, read from the resources when the map is set up. */
object MapDisplaySettings {
    var setting = 0
        private set

    fun configure(value: Int) {
        setting = value
    }
}
