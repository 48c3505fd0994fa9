/*
 * Sends a person-screen show event to the injected analytics, either mapped from a connection
 * status detail or built directly from an event id.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.tracking.Analytics
import com.dravono.apps.tracking.event.PersonShowEvent
import com.dravono.apps.tracking.event.TrackingEvent
import javax.inject.Inject
import app.people.context.ConnectionStatusDetail

class AnalyticsTracker @Inject constructor(
    private val analytics: Analytics
) {
    /**
     * A community detail becomes a community show event and an event detail becomes an event show
     * event, each carrying the given person id.
     */
    private fun ConnectionStatusDetail.toEvent(personId: String): TrackingEvent = when (this) {
        is ConnectionStatusDetail.Community -> PersonShowEvent.Community(this.communityId, personId)
        is ConnectionStatusDetail.Event -> PersonShowEvent.Event(eventId, personId)
    }

    fun trackShow(personContext: ConnectionStatusDetail, personId: String) {
        analytics.track(personContext.toEvent(personId))
    }

    /**
     * Skips the status mapping and tracks the same event type as an event-detail show.
     */
    fun trackEventShow(eventId: String, personId: String) {
        analytics.track(PersonShowEvent.Event(eventId, personId))
    }
}
