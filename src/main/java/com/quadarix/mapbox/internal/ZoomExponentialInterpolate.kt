/*
 * Fills an interpolator builder with exponential interpolation over zoom, using base
 * ExponentialBaseTwoA and two stops.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression.InterpolatorBuilder

internal object ZoomExponentialInterpolate : Function1<InterpolatorBuilder, Unit> {

override fun invoke(interpolation: InterpolatorBuilder) {
    with(interpolation) {
        exponential(ExponentialBaseTwoA)
        // The builder appends arguments in call order, so the zoom input must come before the
        // stops.
        zoom()
        stop(Model2DScaleStop)
        stop(Model2DScaleZoomStop)
        }
    }
}
