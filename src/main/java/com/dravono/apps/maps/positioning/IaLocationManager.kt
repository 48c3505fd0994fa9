/*
 * Keeps at most one session open: repeated starts reuse it, and stop closes and forgets it so the
 * next start opens a new one.
 */
package com.dravono.apps.maps.positioning

import com.quadarix.core.MPPositionProvider

/** The map's position provider: runs a positioning session and hands its positions to the repository. */
class IaLocationManager(
    private val factory: IaLocationManagerFactory,
    private val config: PositioningConfig,
    private val repository: UserPositionRepository,
) : MPPositionProvider {
    private var session: AutoCloseable? = null

    override fun start() {
        if (session == null) session = factory.open(config, repository::onPosition)
    }

    override fun stop() {
        session?.close()
        session = null
    }
}
