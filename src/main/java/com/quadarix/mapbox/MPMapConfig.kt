/*
 * Builds a map configuration tied to Mapbox. The nested Builder keeps the Mapbox map, the API key
 * and the style flag, while the base builder keeps the context and the map view. Each setter
 * forwards to the base builder and casts the result back to this Builder, so chained calls keep
 * the Mapbox-specific type. build() first creates a MapProvider from the stored values and puts it
 * in mMap, then hands a new MPMapConfig to the base builder's iBuild.
 */
package com.quadarix.mapbox

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.quadarix.core.MPClusterIconAdapter
import com.quadarix.core.MPFloorSelectorInterface
import com.quadarix.core.MPIMapConfig
import com.quadarix.core.models.IInfoWindowAdapter
import com.quadarix.core.models.MPIMapProvider
import com.quadarix.mapbox.internal.MapProvider

/**
 * Object holding settings for how a map view should be displayed, and which map view to display.
 */
public open class MPMapConfig private constructor() : MPIMapConfig() {

    /**
     * Class used to restrict the builder to Mapbox map implementations
     */
    class Builder : MPIMapConfig.Builder {

        /**
         * Held until buildProvider, which passes it to MapProvider together with the API key and
         * the style flag.
         */
        private val mapboxMap: MapboxMap
        private val apiKey: String
        private val useQuadaRixStyle: Boolean

        /**
         * The map view goes to the base builder, which keeps it as mMapView. useQuadaRixStyle
         * is on unless the caller passes false.
         */
        constructor(context: Context, mapboxMap: MapboxMap, mapView: MapView, apiKey: String, useQuadaRixStyle: Boolean = true) : super(context, mapView) {
            this.mapboxMap = mapboxMap
            this.apiKey = apiKey
            this.useQuadaRixStyle = useQuadaRixStyle
        }

        /**
         * Widens the activity to Context and delegates to the primary constructor; the empty body
         * adds nothing.
         */
        constructor(activity: Activity, mapboxMap: MapboxMap, mapView: MapView, apiKey: String, useQuadaRixStyle: Boolean = true) : this(activity as Context, mapboxMap, mapView, apiKey, useQuadaRixStyle) {

        }

        /**
         * The cast to MapView holds for builders made here, because both constructors hand the
         * base builder a MapView.
         */
        override fun buildProvider(): MPIMapProvider {
            return MapProvider(mapboxMap, mMapView as MapView, mContext, apiKey, useQuadaRixStyle)
        }

        override fun build(): MPMapConfig{
            // A new MapProvider is created on every build() call and stored in mMap before iBuild
            // receives the new config.
            this.mMap = buildProvider()
            // MPMapConfig's constructor is private, so this nested builder is where instances are
            // created; iBuild returns the base type, which is cast back.
            return super.iBuild(MPMapConfig()) as MPMapConfig
        }

        /**
         * Each setter override only narrows the return type to Builder. A chain such as
         * setShowFloorSelector(true).setMapLabelTextSize(12).build() therefore stays on this class
         * and ends with an MPMapConfig.
         */
        override fun setClusterIconAdapter(imageAdapter: MPClusterIconAdapter): Builder {
            return super.setClusterIconAdapter(imageAdapter) as Builder
        }

        override fun setFloorSelector(customFloorSelector: MPFloorSelectorInterface): Builder {
            return super.setFloorSelector(customFloorSelector) as Builder
        }

        override fun setInfoWindowAdapter(adapter: IInfoWindowAdapter): Builder {
            return super.setInfoWindowAdapter(adapter) as Builder
        }

        override fun setMapLabelFont(typeface: Typeface, color: String, showHalo: Boolean): Builder {
            return super.setMapLabelFont(typeface, color, showHalo) as Builder
        }

        override fun setMapLabelTextSize(textSize: Int): Builder {
            return super.setMapLabelTextSize(textSize) as Builder
        }

        override fun setShowFloorSelector(show: Boolean): Builder {
            return super.setShowFloorSelector(show) as Builder
        }

        override fun setShowInfoWindowOnLocationClicked(show: Boolean): Builder {
            return super.setShowInfoWindowOnLocationClicked(show) as Builder
        }

        override fun setShowUserPosition(show: Boolean): Builder {
            return super.setShowUserPosition(show) as Builder
        }

        override fun setTileFadeInEnabled(enableFadeIn: Boolean): Builder {
            return super.setTileFadeInEnabled(enableFadeIn) as Builder
        }
    }
}
