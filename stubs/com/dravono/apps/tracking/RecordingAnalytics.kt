// Stand-in for the analytics service, which can't be had here: keeps the tracked events in memory
// and logs each one.
package com.dravono.apps.tracking

import com.dravono.apps.tracking.event.TrackingEvent
import timber.log.Timber

class RecordingAnalytics : Analytics {
    val events = mutableListOf<TrackingEvent>()

    override fun track(event: TrackingEvent) {
        events += event
        Timber.d("track %s %s", event.name, event.params)
    }

    override fun reset() = events.clear()
}
