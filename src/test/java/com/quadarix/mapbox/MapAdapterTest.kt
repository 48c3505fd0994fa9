/*
 * Robolectric tests that drive MapProvider, MPMapConfig and MPProjection against a real MapView
 * laid out as a 1000 by 1000 pixel square, centred on one point at zoom 18. Each test builds a
 * fresh provider on that map and feeds it view models, selections, listeners, touches or tile
 * overlays. It then reads back what landed in the map style (sources, layers, layer properties),
 * in the view annotations or in the camera. The touch helper sends raw MotionEvents through the
 * view, so clicks and drags take the same path as a finger would.
 */
package com.quadarix.mapbox

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.generated.RasterLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.RasterSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.plugin.scalebar.scalebar
import com.quadarix.core.MPCollisionHandling
import com.quadarix.core.MPDisplayRule
import com.quadarix.core.MPMapRendererConfig
import com.quadarix.core.MPPointGeometry
import com.quadarix.core.MPPolygonGeometry
import com.quadarix.core.MPPropertyData
import com.quadarix.core.MPViewModel
import com.quadarix.core.QuadaRix
import com.quadarix.core.models.MPCameraEvent
import com.quadarix.core.models.MPLatLng
import com.quadarix.core.models.MPTileOverlayOptions
import com.quadarix.core.models.MPTileProvider
import com.quadarix.mapbox.internal.MapProvider
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapAdapterTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private lateinit var mapView: MapView
    /**
     * A getter rather than a stored value, so it always reads the map of the MapView built for the
     * current test.
     */
    private val map get() = mapView.getMapboxMap()
    /**
     * Every test starts with the camera centred here; setUp converts it with longitude first, the
     * reverse of MPLatLng's order.
     */
    private val center = MPLatLng(55.651, 12.542)

    @Before
    fun setUp() {
        mapView = MapView(context)
        // Measuring and laying out at 1000 by 1000 gives the map a real size, so the camera centre
        // falls on pixel (500, 500) and the pixel and coordinate conversions used by the tap and
        // projection tests work.
        mapView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        mapView.layout(0, 0, 1000, 1000)
        map.setCamera(CameraOptions.Builder().center(Point.fromLngLat(center.lng, center.lat)).zoom(18.0).build())
    }

    /**
     * All three dispatchers are Unconfined, so the provider's coroutine work starts at once on the
     * test thread and its effects can be asserted straight after each call.
     */
    private fun provider() = MapProvider(map, mapView, context, "token", true, Dispatchers.Unconfined, Dispatchers.Unconfined, Dispatchers.Unconfined)

    /**
     * Builds a closed three-corner ring, with the first point repeated at the end, whose sides are
     * offset by 1e-4 degrees. It has a visible red fill and a marker at the corner, so one view
     * model yields both a polygon feature and a marker feature.
     */
    private fun booth(id: String, at: MPLatLng) = MPViewModel(
        id, MPPolygonGeometry(listOf(listOf(at, MPLatLng(at.lat, at.lng + 1e-4), MPLatLng(at.lat + 1e-4, at.lng), at))),
        MPPropertyData(isPolygonVisible = true, fillColor = "#FF0000", strokeWidth = 2f, marker = true),
        iconId = "icon", markerPoint = MPPointGeometry(at.lat, at.lng), label = "Booth $id"
    )

    /**
     * Collision handling REMOVE_ICON_AND_LABEL is what the poiLayer flag assertions below depend
     * on.
     */
    private val rendererConfig = MPMapRendererConfig(MPDisplayRule(), MPCollisionHandling.REMOVE_ICON_AND_LABEL)

    /**
     * Reads the GeoJSON source that the provider fills from the view models; it throws a
     * NullPointerException if the style or the source is missing.
     */
    private fun features() = map.getStyle()!!.getSourceAs<GeoJsonSource>("MIGeoJsonSource")!!.features

    /**
     * Sends a down event, an optional move and an up event 10 ms apart. With no moveTo the up
     * lands where the down did, which the map treats as a click, while moveTo turns it into a drag
     * that ends at that point.
     */
    private fun tap(x: Float, y: Float, moveTo: Pair<Float, Float>? = null) {
        val t = SystemClock.uptimeMillis()
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        moveTo?.let { mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, it.first, it.second, 0)) }
        val end = moveTo ?: (x to y)
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, end.first, end.second, 0))
    }

    /**
     * Gives the screen pixel of a coordinate under the current camera, used to aim taps at a
     * marker.
     */
    private fun pixelOf(at: MPLatLng) = map.pixelForCoordinate(Point.fromLngLat(at.lng, at.lat))

    @Test
    fun configBuildsProviderWhoseRendererStacksItsLayers() {
        val config = MPMapConfig.Builder(context, map, mapView, "token").setMapLabelTextSize(12).build()
        // Runs the tasks queued on the main looper, so work posted to the main thread during build
        // has finished before the style is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(config.mapProvider is MapProvider)
        assertEquals(12, config.labelTextSize)
        val layers = map.getStyle()!!.styleLayers.map { it.id }
        // The layer named by MapProvider.uuid sits at the bottom, with the provider's own layers
        // above it in exactly this order, and the scale bar is switched off.
        assertEquals(MapProvider.uuid.toString(), layers.first())
        assertEquals(listOf("areaFillLayer", "areaLineLayer", "selectedFillLayer", "selectedLineLayer", "model2DLayer",
            "animatedRouteLayer", "extrusionLayer", "wallLayer", "poiLayer", "routeMarkerLayer", "PositioningCircleLayer",
            "PositioningPoiLayer"), layers.drop(1))
        assertFalse(mapView.scalebar.enabled)
    }

    @Test
    fun viewModelsBecomeFeaturesOnTheSources() {
        provider().setViewModels(listOf(booth("a", center)), rendererConfig)

        // The booth's polygon comes first in the source and its marker second; the marker feature
        // carries the view model id, label and icon id.
        val (polygon, marker) = features()
        assertEquals("#FF0000", polygon.getStringProperty("fillColor"))
        assertEquals("a", marker.id())
        assertEquals("Booth a", marker.getStringProperty("label"))
        assertEquals("icon", marker.getStringProperty("iconId"))
        assertTrue(map.getStyle()!!.styleSourceExists("wallSource"))
        // With REMOVE_ICON_AND_LABEL neither the icon nor the text may be dropped alone or overlap
        // other symbols, so both flags are false.
        val poi = map.getStyle()!!.getLayer("poiLayer")!!
        assertEquals(false, poi.properties["icon-optional"])
        assertEquals(false, poi.properties["text-allow-overlap"])
    }

    @Test
    fun selectionShowsInfoWindowAndDeselectingReportsItsClose() {
        val provider = provider()
        val info = TextView(context)
        var closed: String? = null
        provider.setInfoWindowAdapter { info }
        provider.setOnInfoWindowCloseListener { closed = it.getId() }
        provider.setViewModels(listOf(booth("a", center)), rendererConfig)

        // Selecting with the second argument true puts the adapter's view on the map as a view
        // annotation. Deselecting removes it and passes the closed location to the close listener,
        // whose id is recorded.
        provider.selectLocation("a", true, null)
        assertNotNull(mapView.viewAnnotationManager.getViewAnnotationOptionsByView(info))

        provider.deselectLocation()
        assertNull(mapView.viewAnnotationManager.getViewAnnotationOptionsByView(info))
        assertEquals("a", closed)
    }

    @Test
    fun selectionWithoutInfoWindowAdapterShowsNone() {
        val provider = provider()
        provider.setViewModels(listOf(booth("a", center)), rendererConfig)
        provider.selectLocation("a", true, null)
        // Without an adapter no view is added to the MapView at all.
        assertEquals(0, mapView.childCount)
    }

    @Test
    fun tapOnMarkerGoesToMarkerListenerAndElsewhereToMapClick() {
        val provider = provider()
        val markers = mutableListOf<String>()
        val clicks = mutableListOf<MPLatLng>()
        provider.setOnMarkerClickListener { markers.add(it.getId()); true }
        provider.setOnMapClickListener { clicks.add(it); true }
        // Far enough from the first booth that a tap on its pixel hits only b's marker.
        val other = MPLatLng(55.6515, 12.543)
        provider.setViewModels(listOf(booth("a", center), booth("b", other)), rendererConfig)

        val b = pixelOf(other)
        // The first tap lands on b's marker and goes only to the marker listener; the second, at
        // the top-left corner, hits nothing and reaches the map click listener.
        tap(b.x.toFloat(), b.y.toFloat())
        tap(10f, 10f)

        assertEquals(listOf("b"), markers)
        assertEquals(1, clicks.size)
        // Pixel (10, 10) lies up and left of the centre pixel (500, 500), so the clicked
        // coordinate is north (higher lat) and west (lower lng) of the centre.
        assertTrue(clicks[0].lat > center.lat && clicks[0].lng < center.lng)

        // A listener set later replaces the first one.
        val later = mutableListOf<MPLatLng>()
        provider.setOnMapClickListener { later.add(it); true }
        tap(10f, 10f)
        assertEquals(1, clicks.size)
        assertEquals(1, later.size)
    }

    @Test
    fun selectionDrawsAboveTheAreaOutlines() {
        // The SDK is loaded with a key before the provider is built.
        QuadaRix.load(context, "key", null)
        val provider = provider()
        provider.setViewModels(listOf(booth("a", center)), rendererConfig)
        // This id matches none of the view models, yet the selected layers must still sit directly
        // above the area layers, at positions 1 to 4 after the bottom uuid layer.
        provider.selectLocation("loc-booth-12", false, null)
        val layers = map.getStyle()!!.styleLayers.map { it.id }
        assertEquals(listOf("areaFillLayer", "areaLineLayer", "selectedFillLayer", "selectedLineLayer"), layers.subList(1, 5))
    }

    @Test
    fun dragReportsCameraEventsAndPans() {
        val provider = provider()
        val events = mutableListOf<MPCameraEvent>()
        provider.setOnCameraEventListener { events.add(it) }

        // Dragging the finger 100 pixels to the right pulls the map east, so the camera centre
        // ends up west of where it began. The listener sees a gesture start, a move and an idle,
        // in that order.
        tap(500f, 500f, moveTo = 600f to 500f)

        assertEquals(listOf(MPCameraEvent.MOVE_STARTED_GESTURE, MPCameraEvent.ON_MOVE, MPCameraEvent.IDLE), events)
        assertTrue(map.cameraState.center.longitude() < center.lng)
    }

    @Test
    fun tileOverlayAddsRasterLayerShowsAndRemovesIt() {
        val provider = provider()
        // The expected URL has the provider's arguments filled into the path, including 4 in place
        // of 7, while {z}/{x}/{y} stay for Mapbox to fill in per tile.
        val overlay = provider.addTileOverlay(MPTileOverlayOptions(MPTileProvider("https://tiles.example/7/{style}/{floor}/{z}/{x}/{y}.png", "hall", 4, 12)))
        val style = map.getStyle()!!
        // The overlay's source has a generated id, so it is found as the one raster source in the
        // style; its layer uses the same id, and the source is marked volatile.
        val source = style.styleSources.map { it.id }.single { style.getSourceAs<RasterSource>(it) != null }
        assertEquals(listOf("https://tiles.example/4/hall_X2/12/{z}/{x}/{y}.png"), style.getSourceAs<RasterSource>(source)!!.tileSet!!.tiles)
        assertTrue(style.getSourceAs<RasterSource>(source)!!.volatile)

        overlay.setVisible(false)
        // Hiding sets raster-opacity to 0 rather than removing the layer.
        assertEquals(0.0, (style.getLayer(source) as RasterLayer).properties["raster-opacity"])
        overlay.setVisible(true)
        assertTrue(overlay.isVisible())

        // After remove, both the layer and the source are gone, and setVisible no longer changes
        // the reported state, which stays true.
        overlay.remove()
        assertFalse(style.styleLayerExists(source))
        assertFalse(style.styleSourceExists(source))
        overlay.setVisible(false)
        assertTrue(overlay.isVisible())
    }

    @Test
    fun offlineTilesComeFromTheLocalPath() {
        provider().addTileOverlay(MPTileOverlayOptions(MPTileProvider("https://tiles.example/7/{z}.png", "hall", 4, -2, "/data/tiles")))
        val style = map.getStyle()!!
        val source = style.getSourceAs<RasterSource>(style.styleSources.single().id)!!
        assertEquals(listOf("file://data/tiles/v4_l-2_z{z}_x{x}_y{y}.png"), source.tileSet!!.tiles)
    }

    @Test
    fun projectionMapsScreenAndZoomOneLevelAboveTheCamera() {
        val projection = MPProjection(map, mapView)
        // On the 1000-pixel square the camera centre maps to pixel (500, 500), and converting that
        // pixel back gives the same latitude.
        val screen = projection.toScreenLocation(center)!!
        assertEquals(500, screen.x)
        assertEquals(500, screen.y)
        val back = projection.fromScreenLocation(android.graphics.Point(500, 500))
        assertEquals(center.lat, back.lat, 1e-9)
        // getZoom reports one level above the camera zoom, so 18 gives 19; at 21.5 it gives 22,
        // not 22.5.
        assertEquals(19f, projection.getZoom())
        assertTrue(projection.getVisibleRegion().latLngBounds.contains(center))
        // Below a toolbar the view still shows the same region.
        mapView.layout(0, 200, 1000, 1200)
        assertEquals(projection.getVisibleRegion().latLngBounds, MPProjection(map, mapView).getVisibleRegion().latLngBounds)

        map.setCamera(CameraOptions.Builder().zoom(21.5).build())
        assertEquals(22f, MPProjection(map, mapView).getZoom())
    }
}
