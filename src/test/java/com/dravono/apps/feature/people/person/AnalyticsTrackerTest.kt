/*
 * Records events through a RecordingAnalytics and checks that AnalyticsTracker turns each profile
 * view into a PersonShowEvent of the matching kind, in call order.
 */
package com.dravono.apps.feature.people.person

import app.people.context.ConnectionStatusDetail
import com.dravono.apps.tracking.RecordingAnalytics
import com.dravono.apps.tracking.event.PersonShowEvent
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsTrackerTest {
    @Test
    fun profileViewIsTrackedInItsCommunityOrEvent() {
        val analytics = RecordingAnalytics()
        val tracker = AnalyticsTracker(analytics)
        tracker.trackShow(ConnectionStatusDetail.Community("c1"), "p1")
        tracker.trackShow(ConnectionStatusDetail.Event("e1"), "p1")
        // trackEventShow takes a plain event id and yields the same Event variant as passing a
        // ConnectionStatusDetail.Event to trackShow.
        tracker.trackEventShow("e2", "u2")
        assertEquals(
            listOf(
                PersonShowEvent.Community("c1", "p1"),
                PersonShowEvent.Event("e1", "p1"),
                PersonShowEvent.Event("e2", "u2"),
            ),
            analytics.events
        )
    }
}
