/*
 * Checks that the system location service exists and is enabled, then asks UserPositionRepository
 * for its last position.
 */
package locationservice

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import com.dravono.apps.maps.positioning.UserPositionRepository
import javax.inject.Inject

/** The location service's status as the map sees it: off, no position yet, or the last indoor position. */
class LocationServiceRepository @Inject constructor(
    private val context: Context,
    private val positions: UserPositionRepository,
) {
    /**
     * The order decides the result. No LocationManager gives Unavailable, and a disabled service
     * gives Off even when a position is stored. An enabled service without a position gives
     * Unknown.
     */
    fun status(): LocationStatus {
        val manager = context.getSystemService(LocationManager::class.java) ?: return LocationStatus.Unavailable
        if (!LocationManagerCompat.isLocationEnabled(manager)) return LocationStatus.Off
        return positions.lastPosition?.let { LocationStatus.Available(it) } ?: LocationStatus.Unknown
    }
}
