/*
 * Fetches one location of an event and maps it, together with its exhibitors, into the details
 * model shown for a location, suspending the caller while it runs.
 */
package com.dravono.apps.maps.logic

import com.dravono.apps.core.data.repository.LocationsRepository
import com.dravono.apps.maps.ExhibitorBaseInfo
import com.dravono.apps.maps.LocationDetails
import com.dravono.apps.maps.LocationExhibitor
import kotlinx.coroutines.delay
import javax.inject.Inject

class LocationDetailsLoader @Inject constructor(
    private val locationsRepository: LocationsRepository
) {
    suspend fun getLocationDetails(locationId: String, eventId: String): LocationDetails {
        // The repository takes eventId before locationId, the reverse of this method's parameter
        // order.
        val locationData = locationsRepository.getLocation(eventId, locationId)
        // The 400 ms delay comes after the fetch succeeds and suspends without blocking the
        // thread; each exhibitor then gets the caller's eventId in its base info.
        delay(400)
        return LocationDetails(
            name = locationData.name,
            category = locationData.category,
            exhibitors = locationData.exhibitors.map { exhibitor ->
                LocationExhibitor(
                    baseInfo = ExhibitorBaseInfo(exhibitor.id, eventId),
                    name = exhibitor.name,
                    imageUrl = exhibitor.logoUrl,
                    type = exhibitor.group
                )
            }
        )
    }
}
