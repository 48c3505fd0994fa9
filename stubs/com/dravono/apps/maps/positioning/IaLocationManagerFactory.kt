// Stand-in for the indoor-positioning device: no such device exists here, so no positioning session opens.
package com.dravono.apps.maps.positioning

import locationservice.UserPoint
import javax.inject.Inject

/**
 * Opens a session with the indoor-positioning device for a venue. No such device exists on this host (a plain
 * stand-in, see the README), so no session opens and no position is reported.
 */
class IaLocationManagerFactory @Inject constructor() {
    fun open(config: PositioningConfig, onPosition: (UserPoint) -> Unit): AutoCloseable? = null
}
