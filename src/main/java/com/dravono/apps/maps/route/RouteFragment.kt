/*
 * Creates the route screen with its destination place id and venue id stored as fragment
 * arguments.
 */
package com.dravono.apps.maps.route

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** The route screen, opened for a destination place of a venue; it reports the chosen route to its activity. */
class RouteFragment : Fragment() {
    companion object {
        /**
         * Arguments survive fragment recreation; the declared return type is plain Fragment.
         */
        fun newInstance(destinationPlaceId: String, venueId: String): Fragment =
            RouteFragment().apply { arguments = bundleOf("destinationPlaceId" to destinationPlaceId, "venueId" to venueId) }
    }
}
