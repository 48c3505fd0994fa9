/*
 * Wraps the QuadaRix SDK's callback APIs for Kotlin: createMapControl suspends until the map
 * control callback fires, loadQuadaRix adapts an optional lambda to the ready listener, and the
 * extensions expose the directions renderer's polyline settings as route settings.
 */
package com.dravono.apps.maps

import android.app.Application
import androidx.annotation.ColorInt
import com.quadarix.core.MPDirectionsRenderer
import com.quadarix.core.MPLocation
import com.quadarix.core.MapControl
import com.quadarix.core.QuadaRix
import com.quadarix.core.OnMapControlReadyListener
import com.quadarix.core.OnQuadaRixReadyListener
import com.quadarix.core.errors.MIError
import com.quadarix.core.errors.QuadaRixException
import com.quadarix.mapbox.MPMapConfig
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun createMapControl(mapConfig: MPMapConfig): MapControl? {
    // The success flag is ignored, so whatever control the callback delivers is returned as is,
    // and only a QuadaRixException thrown by create yields null.
    return suspendCoroutine { cont ->
        try {
            MapControl.create(mapConfig, OnMapControlReadyListener { control, success ->
                cont.resume(control)
            })
        } catch (e: QuadaRixException) {
            // A failed creation resolves to no MapControl
            cont.resume(null)
        }
    }
}

/**
 * Venue of this location
 */
val MPLocation.venueOf: String?
    get() = venue

fun loadQuadaRix(
    applicationContext: Application,
    quadaRixApiKey: String,
    onQuadaRixReadyListener: ((MIError?) -> Unit)? = null
) {
    QuadaRix.load(
        applicationContext,
        quadaRixApiKey,
        onQuadaRixReadyListener?.let {
            // A null lambda passes a null listener, not an empty one.
            OnQuadaRixReadyListener { error -> it.invoke(error) }
        }
    )
}

/**
 * With the defaults, the route animates once over 6000 ms.
 */
fun MPDirectionsRenderer.setAnimatedRoute(
    animated: Boolean,
    repeatAnimation: Boolean = false,
    durationInMillis: Int = 6000
) {
    setAnimatedPolyline(animated, repeatAnimation, durationInMillis)
}

fun MPDirectionsRenderer.setRouteColors(
    @ColorInt foregroundFillColor: Int,
    @ColorInt backgroundColor: Int
) {
    setPolylineColors(foregroundFillColor, backgroundColor)
}
