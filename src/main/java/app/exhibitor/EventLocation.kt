package app.exhibitor

/** Where an event takes place: its address on one line and its point on the map, each if known. */
data class EventLocation(val address: String?, val coordinates: Coordinates?)
