// Stand-in for the Mapbox Maps SDK v10 MapView: a real FrameLayout that owns its MapboxMap, its view annotations
// and plugins, turns a tap into map-click listener calls and a drag into move-listener calls and a camera pan.
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.mapbox.android.gestures.AndroidGesturesManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.viewannotation.ViewAnnotationManager

open class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val mapboxMap = MapboxMap(this)
    val viewAnnotationManager = ViewAnnotationManager(this)
    /** Plugin instances by their id, made on first use. */
    internal val plugins = HashMap<String, Any>()
    internal val lifecycleObservers = mutableListOf<MapboxLifecycleObserver>()
    private val moveDetector by lazy { MoveGestureDetector(context, AndroidGesturesManager(context)) }
    private var downX = 0f
    private var downY = 0f
    private var moving = false

    fun getMapboxMap(): MapboxMap = mapboxMap

    fun onStart() = lifecycleObservers.toList().forEach { it.onStart() }
    fun onStop() = lifecycleObservers.toList().forEach { it.onStop() }
    fun onDestroy() = lifecycleObservers.toList().forEach { it.onDestroy() }

    /**
     * Only a one-finger drag and a tap are handled, with no pinch, double-tap zoom, rotation or
     * fling as the SDK's gestures plugin gives. The move detector handed to listeners is never fed
     * these touch events, and there is no onLowMemory for lifecycle observers.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = event.x; downY = event.y; moving = false }
            MotionEvent.ACTION_MOVE -> {
                val slop = ViewConfiguration.get(context).scaledTouchSlop
                if (!moving && Math.hypot((event.x - downX).toDouble(), (event.y - downY).toDouble()) > slop) {
                    moving = true
                    mapboxMap.moveListeners.toList().forEach { it.onMoveBegin(moveDetector) }
                }
                if (moving && mapboxMap.moveListeners.toList().none { it.onMove(moveDetector) }) {
                    val center = mapboxMap.pixelForCoordinate(mapboxMap.cameraState.center)
                    mapboxMap.setCamera(CameraOptions.Builder().center(
                        mapboxMap.coordinateForPixel(ScreenCoordinate(center.x - (event.x - downX), center.y - (event.y - downY)))
                    ).build())
                    downX = event.x; downY = event.y
                }
            }
            MotionEvent.ACTION_UP -> if (moving) {
                mapboxMap.moveListeners.toList().forEach { it.onMoveEnd(moveDetector) }
            } else {
                val point = mapboxMap.coordinateForPixel(ScreenCoordinate(event.x.toDouble(), event.y.toDouble()))
                mapboxMap.clickListeners.toList().any { it.onMapClick(point) }
            }
        }
        return true
    }
}
