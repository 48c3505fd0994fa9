/*
 * Holds a mapped event together with its raw query data and database Event.
 */
package app.exhibitor

import com.dravono.apps.android.coreapi.EventQuery
import com.dravono.apps.core.data.db.room.model.event.Event

class EventBundle(
    val eventDomainData: EventDomainData,
    val data: EventQuery.Data,
    val event: Event,
)
