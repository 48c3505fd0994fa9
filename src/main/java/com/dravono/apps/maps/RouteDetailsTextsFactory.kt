/*
 * Builds the display strings for a route by combining localized labels from the string provider
 * with the two location names, the route's distance and its duration formatted by the duration
 * formatter.
 */
package com.dravono.apps.maps

import com.quadarix.core.MPRoute
import com.dravono.apps.core.common.StringResourceProvider
import com.dravono.apps.core.ui.utils.DurationFormatter
import com.dravono.apps.maps.route.RouteLocation
import java.time.Duration
import javax.inject.Inject

class RouteDetailsTextsFactory @Inject constructor(
    private val stringResourceProvider: StringResourceProvider,
    private val durationFormatter: DurationFormatter
) {

    /**
     * The 'to' label gets its first character uppercased while the 'from' label is used exactly as
     * returned. Distance is printed unformatted before the unit label, so a distance of 120 gives
     * "120 <unit>". Duration is converted with toLong() and treated as seconds before it is
     * formatted.
     */
    fun create(
        fromLocation: RouteLocation,
        toLocation: RouteLocation,
        route: MPRoute
    ) = RouteDetailsTexts(
        fromText = "${stringResourceProvider.getString(LabelKey.routeFrom)} ${fromLocation.name}",
        toText = stringResourceProvider.getString(LabelKey.routeTo)
            .replaceFirstChar { it.uppercase() } +
                " ${toLocation.name}",
        distanceText = "${route.distance} ${stringResourceProvider.getString(LabelKey.distanceUnit)}",
        durationText = durationFormatter.format(Duration.ofSeconds(route.duration.toLong()))
    )
}
