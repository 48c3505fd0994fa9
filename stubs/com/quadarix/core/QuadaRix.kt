// Stand-in for the indoor-map SDK (com.quadarix.core): the SDK entry point over the venue data file venue.json
// beside this file (venues with bounds, buildings and floors; locations with aliases, categories and external
// ids), a plain search over names and aliases, and the API-key validator, a licence check that always refuses.
package com.quadarix.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.quadarix.core.errors.MIError
import com.quadarix.core.models.MPLatLng
import com.quadarix.core.models.MPLatLngBounds
import java.io.File
import java.io.InputStreamReader

fun interface OnQuadaRixReadyListener { fun onQuadaRixReady(error: MIError?) }

/** Whoever reports the user's indoor position to the SDK. */
interface MPPositionProvider {
    fun start()
    fun stop()
}

class MPSolutionConfig {
    private var collision = MPCollisionHandling.ALLOW_OVERLAP
    private var clustering = true
    val collisionHandling get() = collision
    val enableClustering get() = clustering
    fun setCollisionHandling(value: MPCollisionHandling) { collision = value }
    fun setEnableClustering(value: Boolean) { clustering = value }
}

class MPSolution(val isZoom22Enabled: Boolean) {
    val config = MPSolutionConfig()
}

class MPFloor(val index: Int, val name: String)

class MPBuilding(val id: String, val name: String, val floors: List<MPFloor>) {
    val floorCount get() = floors.size
}

class MPVenue(
    val id: String,
    val name: String,
    val administrativeId: String,
    val bounds: MPLatLngBounds?,
    val defaultFloor: Int?,
    private val graph: Boolean,
    val buildings: List<MPBuilding>
) {
    fun hasGraph() = graph
}

class MPLocation(
    val locationId: String,
    val name: String,
    val venue: String?,
    val building: String?,
    val floorIndex: Int,
    val floorName: String?,
    val externalId: String?,
    val aliases: Array<String>?,
    val categories: List<String>,
    val point: MPPointGeometry,
    val geometry: MPGeometry
)

object MPDebugLog {
    @JvmStatic fun isRenderAll() = false
    @JvmStatic fun LogI(tag: String, msg: String) = android.util.Log.i(tag, msg)
}

object MPApiKeyValidator {
    /** A licence check: no key is valid here, so the listener always gets an error, and the SDK is left unloaded. */
    @JvmStatic
    fun checkAPIKeyValidity(apiKey: String, listener: (MIError?) -> Unit) {
        Handler(Looper.getMainLooper()).post { QuadaRix.unload(); listener(MIError(MIError.INVALID_API_KEY, "The API key is not valid")) }
    }
}

object QuadaRix {
    private var solution: MPSolution? = null
    private var venues: List<MPVenue> = emptyList()
    private var locations: List<MPLocation> = emptyList()
    private val readyListeners = mutableListOf<OnQuadaRixReadyListener>()
    var positionProvider: MPPositionProvider? = null
        private set

    @JvmStatic fun isReady() = solution != null
    internal fun unload() { solution = null }
    @JvmStatic fun getSolution() = solution
    @JvmStatic fun getVenues() = venues
    @JvmStatic fun getLocations() = locations
    @JvmStatic fun getLocationById(id: String?) = locations.firstOrNull { it.locationId == id }
    @JvmStatic fun setPositionProvider(provider: MPPositionProvider?) { positionProvider = provider }
    @JvmStatic fun addOnQuadaRixReadyListener(listener: OnQuadaRixReadyListener) { readyListeners.add(listener) }

    /** Loads the venue data and reports ready on the main thread. */
    @JvmStatic
    fun load(context: Context, apiKey: String, listener: OnQuadaRixReadyListener?) {
        val data = (QuadaRix::class.java.getResourceAsStream("venue.json")?.let { InputStreamReader(it) }
            ?: File("stubs/com/quadarix/core/venue.json").reader()).use { Gson().fromJson(it, VenueData::class.java) }
        venues = data.venues.map { v ->
            MPVenue(v.id, v.name, v.administrativeId, MPLatLngBounds(MPLatLng(v.bounds[0], v.bounds[1]), MPLatLng(v.bounds[2], v.bounds[3])),
                v.defaultFloor, v.graph, v.buildings.map { b -> MPBuilding(b.id, b.name, b.floors.map { MPFloor(it.index, it.name) }) })
        }
        locations = data.locations.map { l ->
            val floor = venues.flatMap { it.buildings }.firstOrNull { it.id == l.building }?.floors?.firstOrNull { it.index == l.floor }
            val point = MPPointGeometry(l.point[0], l.point[1])
            val shape = l.polygon?.let { ring -> MPPolygonGeometry(listOf(ring.map { MPLatLng(it[0], it[1]) })) }
            MPLocation(l.id, l.name, l.venue, l.building, l.floor, floor?.name, l.externalId, l.aliases?.toTypedArray(),
                l.categories.orEmpty(), point, shape ?: point)
        }
        solution = MPSolution(data.zoom22Enabled)
        Handler(Looper.getMainLooper()).post {
            (listOfNotNull(listener) + readyListeners).forEach { it.onQuadaRixReady(null) }
        }
    }

    /** Locations whose name or an alias contains the text (case-insensitive), within the bounds, at most take. */
    @JvmStatic
    fun searchLocations(text: String, take: Int, bounds: MPLatLngBounds?): List<MPLocation> =
        locations.asSequence()
            .filter { l -> l.name.contains(text, true) || l.aliases.orEmpty().any { it.contains(text, true) } }
            .filter { bounds == null || bounds.contains(it.point.latLng) }
            .take(take).toList()

    private class VenueData(val zoom22Enabled: Boolean, val venues: List<Venue>, val locations: List<Location>)
    private class Venue(val id: String, val name: String, val administrativeId: String, val bounds: List<Double>,
        val defaultFloor: Int?, val graph: Boolean, val buildings: List<Building>)
    private class Building(val id: String, val name: String, val floors: List<Floor>)
    private class Floor(val index: Int, val name: String)
    private class Location(val id: String, val name: String, val venue: String, val building: String, val floor: Int,
        val point: List<Double>, val polygon: List<List<Double>>?, val aliases: List<String>?, val categories: List<String>?,
        val externalId: String?)
}
