/*
 * Fetches one location of an event and converts it, off the caller's thread.
 */
package com.dravono.apps.core.data.repository

import app.exhibitor.LocationData
import app.exhibitor.LocationMapper
import com.dravono.apps.core.data.graphql.core.CoreLocationsApi
import com.dravono.apps.core.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LocationsRepository @Inject constructor(
    private val coreLocationsApi: CoreLocationsApi,
    private val dataConverter: LocationMapper,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Both the API call and the conversion run on ioDispatcher; a failure from either one
     * propagates out of withContext to the caller.
     */
    suspend fun getLocation(eventId: String, locationId: String): LocationData = withContext(ioDispatcher) {
        // eventId goes to the converter as well as to the request.
        dataConverter.convertLocation(coreLocationsApi.getLocation(eventId, locationId), eventId)
    }
}
