/*
 * Maps an API location fragment into LocationData, converting each booth exhibitor through the
 * injected converter with the given event id.
 */
package app.exhibitor

import com.dravono.apps.android.coreapi.fragment.LocationFragment
import javax.inject.Inject

class LocationMapper @Inject constructor(
    private val exhibitorDataConverter: BasicExhibitorDataConverter,
) {
    /**
     * requireNotNull throws IllegalArgumentException if any booth exhibitor lacks event data, and
     * that fails the whole location conversion.
     */
    fun convertLocation(apiLocation: LocationFragment, eventId: String): LocationData {
        return LocationData(
            id = apiLocation.id,
            name = apiLocation.name,
            category = apiLocation.category,
            exhibitors = apiLocation.boothOfExhibitors.map { exhibitor ->
                exhibitorDataConverter.toExhibitorData(
                    info = exhibitor.basicEventExhibitorInfo.basicExhibitorInfo,
                    withEvent = requireNotNull(exhibitor.basicEventExhibitorInfo.withEvent).basicExhibitorWithEvent,
                    eventId = eventId,
                )
            },
        )
    }
}
