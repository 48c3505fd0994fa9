/*
 * Fills an interpolator builder with exponential interpolation over zoom, using base
 * ExponentialBaseTwoB and two stops.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression.InterpolatorBuilder

internal object ZoomInterpolate : Function1<InterpolatorBuilder, Unit> {

    override fun invoke(interpolation: InterpolatorBuilder) {
        with(interpolation) {
            exponential(ExponentialBaseTwoB)
            // The builder appends arguments in call order, so the zoom input must come before the
            // stops.
            zoom()
            stop(CircleSizeStop)
            stop(CircleSizeZoomStop)
        }
    }
}
