/*
 * Recolors a Lottie animation at run time by registering color filter callbacks on fixed layer
 * paths. applyColoring builds one filter from the primary color and one from the secondary color.
 * It attaches each filter to every path in the matching list, so all primary layers share one
 * filter instance, and all secondary layers share the other. Because the path lists are fixed,
 * only animations whose layers use these exact names are recolored.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.graphics.ColorFilter
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import theme.Coloring

class ColorableLottieAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    /**
     * Applies color filters to the primary and secondary layers of the animation.
     */
    fun applyColoring(coloring: Coloring) {
        // Each filter is created once per call and then reused for every path in its list.
        val primaryFilter = LottieValueCallback<ColorFilter>(SimpleColorFilter(coloring.primaryColor))
        val secondaryFilter = LottieValueCallback<ColorFilter>(SimpleColorFilter(coloring.secondaryColor))

        // A path that resolves to no layer in the loaded animation applies nothing.
        primaryLayers.forEach {
            this.addValueCallback(it, LottieProperty.COLOR_FILTER, primaryFilter)
        }

        secondaryLayers.forEach {
            this.addValueCallback(it, LottieProperty.COLOR_FILTER, secondaryFilter)
        }
    }

    /**
     * Each KeyPath matches one exact nesting depth. The same fill and stroke group names are
     * therefore repeated under zero to three enclosing composition levels for primary and one to
     * three for secondary. Primary also has an extra top-level stroke path with an added group
     * level.
     */
    private companion object {
        /**
        These paths point to the "primary" layers in the lottie animations.
         */
        @Deprecated("Use custom lottie resource instead")
        private val primaryLayers = arrayOf(
            KeyPath("primary", "fill_group", "Fond 1"),

            KeyPath("primary", "stroke", "group", "Contour 1"),
            KeyPath("primary", "stroke_group", "Contour 1"),
            KeyPath("composition", "primary", "fill_group", "Fond 1"),
            KeyPath("composition", "primary", "stroke_group", "Contour 1"),
            KeyPath("composition", "composition", "primary", "fill_group", "Fond 1"),
            KeyPath("composition", "composition", "primary", "stroke_group", "Contour 1"),
            KeyPath("composition", "composition", "composition", "primary", "fill_group", "Fond 1"),
            KeyPath("composition", "composition", "composition", "primary", "stroke_group", "Contour 1")
        )

        /**
        These paths point to the "secondary" layers in the lottie animations.
         */
        @Deprecated("Use custom lottie resource instead")
        private val secondaryLayers = arrayOf(
            KeyPath("composition", "secondary", "fill_group", "Fond 1"),

            KeyPath("composition", "secondary", "stroke_group", "Contour 1"),

            KeyPath("composition", "composition", "secondary", "fill_group", "Fond 1"),
            KeyPath("composition", "composition", "secondary", "stroke_group", "Contour 1"),
            KeyPath("composition", "composition", "composition", "secondary", "fill_group", "Fond 1"),
            KeyPath("composition", "composition", "composition", "secondary", "stroke_group", "Contour 1")
        )
    }
}
