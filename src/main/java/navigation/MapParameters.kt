package navigation

import mapinit.LocationSource
import java.io.Serializable

/** What the indoor map opens with: the venue (map) id, the place to focus, the event, the title and the SDK key. */
data class MapParameters(
    val mapId: String,
    val initialSelection: LocationSource?,
    val eventId: String,
    val title: String,
    val apiKey: String,
) : Serializable
