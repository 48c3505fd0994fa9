// TEMPORARY (issue 9 helper, local compile check only; deleted right after). Not the data issue's repositories.
package com.dravono.apps.core.data.repository

import app.exhibitor.ExhibitorData
import app.exhibitor.LocationData
import io.reactivex.rxjava3.core.Single

open class ExhibitorRepository { open fun getExhibitor(exhibitorId: String, eventId: String): Single<ExhibitorData> = TODO() }
open class LocationsRepository { open suspend fun getLocation(eventId: String, locationId: String): LocationData = TODO() }
