// Stand-in for the event platform's locations API: answers from the in-memory backend.Backend store.
package com.dravono.apps.core.data.graphql.core

import backend.Backend
import backend.str
import com.dravono.apps.android.coreapi.fragment.LocationFragment

class CoreLocationsApi(private val backend: Backend) {

    /** The location with the exhibitors of [eventId] that stand there. */
    suspend fun getLocation(eventId: String, locationId: String): LocationFragment {
        backend.check()
        val row = backend.need("locations", locationId)
        val exhibitors = backend.rows("exhibitors").filter { it.str("locationId") == locationId && it.str("eventId") == eventId }
        return LocationFragment(row.str("id")!!, row.str("name")!!, row.str("category"),
            exhibitors.map { LocationFragment.BoothOfExhibitor(exhibitorInfo(backend, it, eventId)) })
    }
}
