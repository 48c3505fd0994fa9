// Stand-in for the Mapbox Maps SDK v10 event data of an image the map no longer uses.
package com.mapbox.maps.extension.observable.eventdata

data class StyleImageUnusedEventData(val begin: Long, val end: Long?, val id: String)
