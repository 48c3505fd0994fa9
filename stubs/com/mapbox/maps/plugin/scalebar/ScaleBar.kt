// Stand-in for the Mapbox Maps SDK v10 scale-bar plugin: only its switch.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView

class ScaleBarPlugin internal constructor() {
    var enabled = true
}

val MapView.scalebar: ScaleBarPlugin get() = plugins.getOrPut("scalebar") { ScaleBarPlugin() } as ScaleBarPlugin
