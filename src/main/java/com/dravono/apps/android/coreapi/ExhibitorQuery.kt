/*
 * Event parts read for an exhibitor: the viewer's attendance, and views whose mapsEventView is
 * nullable.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.MapsEventView

class ExhibitorQuery {
    data class Event(val userStatus: UserStatus?, val contents: Contents?)
    data class UserStatus(val isAttending: Boolean)
    data class Contents(val views: List<View>)
    data class View(val mapsEventView: MapsEventView?)
}
