/*
 * Pairs a GeoJSON feature collection with a string id so it can serve as a marker, and getId
 * returns that id.
 */
package com.quadarix.mapbox

import com.mapbox.geojson.FeatureCollection
import com.quadarix.core.models.MPIMarker

class MPPointAnnotation : MPIMarker{

    lateinit var mFeatureCollection: FeatureCollection
    lateinit var mId : String

    /**
     * Leaves both lateinit fields unset, so reading either one, including through getId, throws
     * until it is assigned.
     */
    constructor()

    constructor(featureCollection: FeatureCollection, id: String) : this() {
        mId = id
        mFeatureCollection = featureCollection
    }

    override fun getId(): String {
        return mId
    }
}
