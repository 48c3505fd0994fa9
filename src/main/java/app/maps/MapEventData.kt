package app.maps

/** The event's map view that a meeting place is shown on. */
data class MapEventData(val viewId: String, val name: String)
