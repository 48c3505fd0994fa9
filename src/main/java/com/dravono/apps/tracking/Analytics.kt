/*
 * The interface the tracking classes send events through; implementations decide where the events
 * go.
 */
package com.dravono.apps.tracking

import com.dravono.apps.tracking.event.TrackingEvent

/** Sends tracking events to the analytics service. */
interface Analytics {
    fun track(event: TrackingEvent)

    /** Forgets the user: later events belong to no one. */
    fun reset()
}
