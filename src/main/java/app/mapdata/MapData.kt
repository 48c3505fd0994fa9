package app.mapdata

/** The map views of an event on which an exhibitor can be found. */
data class MapData(val viewIds: List<String>)
