/*
 * Reports whether event access is restricted: always in guest mode, otherwise only when the event
 * is cached and not attended; a null id or uncached event counts as unrestricted.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.core.data.EventRepository
import com.dravono.apps.core.data.SessionManager
import javax.inject.Inject

class EventAccessChecker @Inject constructor(
    private val eventsMemoryCache: EventRepository,
    private val sessionManager: SessionManager
) {

    fun isEventRestricted(eventId: String?): Boolean {
        val event = eventId?.let { eventsMemoryCache.getCachedEvent(eventId) }
        return sessionManager.isInGuestMode() || (event != null && !event.isAttending)
    }
}
