/*
 * Every outcome is a singleton except Available, the only one carrying a position: a UserPoint
 * with coordinates and a floor index.
 */
package locationservice

import com.quadarix.core.models.MPLatLng

/** The user's indoor position: where, and on which floor. */
data class UserPoint(val latLng: MPLatLng, val floorIndex: Int)

/** What the device's location service reports. */
sealed class LocationStatus {
    object Off : LocationStatus()
    object Unknown : LocationStatus()
    object Unavailable : LocationStatus()
    data class Available(val point: UserPoint) : LocationStatus()
}
