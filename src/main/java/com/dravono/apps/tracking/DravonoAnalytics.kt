/*
 * Builds named events for the session screens and hands them to the analytics service; every
 * helper goes through track, which drops null parameters.
 */
package com.dravono.apps.tracking

import com.dravono.apps.tracking.event.TrackingEvent
import javax.inject.Inject

/** The session screens' analytics events. */
class DravonoAnalytics @Inject constructor(private val analytics: Analytics) {

    private data class Event(override val name: String, override val params: Map<String, String>) : TrackingEvent

    private fun track(name: String, vararg params: Pair<String, String?>) =
        analytics.track(Event(name, params.mapNotNull { (k, v) -> v?.let { k to it } }.toMap()))

    fun trackSimilarSessions(eventId: String?, sessionId: String, otherIds: List<String>) =
        track("similar_sessions", "event_id" to eventId, "session_id" to sessionId, "session_ids" to otherIds.joinToString(","))

    fun trackDocumentOpened(eventId: String?, documentId: String, sessionId: String) =
        track("document_opened", "event_id" to eventId, "document_id" to documentId, "session_id" to sessionId)

    fun trackStreamWatch(userId: String, sessionId: String) =
        track("stream_watch", "user_id" to userId, "session_id" to sessionId)

    fun trackStreamLeave(userId: String, sessionId: String, seconds: Long) =
        track("stream_leave", "user_id" to userId, "session_id" to sessionId, "seconds" to seconds.toString())
}
