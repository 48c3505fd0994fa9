// Stand-in for the Mapbox Maps SDK v10 logo plugin: only its margins.
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView

class LogoPlugin internal constructor() {
    var marginLeft = 4f
    var marginTop = 4f
    var marginRight = 4f
    var marginBottom = 4f
}

val MapView.logo: LogoPlugin get() = plugins.getOrPut("logo") { LogoPlugin() } as LogoPlugin
