/*
 * Finds every view of activity_maps.xml once, when the binding is built. requireViewById throws
 * IllegalArgumentException if an id is missing, so a layout without any of these views fails at
 * construction rather than later. Included layouts get nested bindings rooted at their include
 * ids.
 */
package com.dravono.apps.maps.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dravono.apps.core.ui.widget.EmptyView
import com.dravono.apps.maps.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mapbox.maps.MapView
import databinding.DirectionsBinding
import of.PlaceDetailsBinding

/** View binding of activity_maps.xml, in the form the build would generate. */
class ActivityMapsBinding(private val rootView: View) : ViewBinding {
    /**
     * Properties are initialised top to bottom while the binding is constructed.
     */
    val appBarLayoutIncluded = AppBarBinding(rootView.requireViewById(R.id.appBarLayoutIncluded))
    val mapView: MapView = rootView.requireViewById(R.id.mapView)
    val directionsIncluded = DirectionsBinding(rootView.requireViewById(R.id.directionsIncluded))
    val searchResultsContainer: View = rootView.requireViewById(R.id.searchResultsContainer)
    val recyclerView: RecyclerView = rootView.requireViewById(R.id.recyclerView)
    val noResultsIncluded = PlainBinding(rootView.requireViewById(R.id.noResultsIncluded))
    val messageContainer: View = rootView.requireViewById(R.id.messageContainer)
    val progressBar: ProgressBar = rootView.requireViewById(R.id.progressBar)
    val errorView: EmptyView = rootView.requireViewById(R.id.errorView)
    val directionsFragmentContainer: View = rootView.requireViewById(R.id.directionsFragmentContainer)
    val locationButton: FloatingActionButton = rootView.requireViewById(R.id.locationButton)
    val bottomSheetView: View = rootView.requireViewById(R.id.bottomSheetView)
    val placeDetailsIncluded = PlaceDetailsBinding(rootView.requireViewById(R.id.placeDetailsIncluded))
    override fun getRoot() = rootView

    class AppBarBinding(private val rootView: View) : ViewBinding {
        /**
         * Receives the app bar's root, so the toolbar is searched for only inside the app bar.
         */
        val toolbarIncluded = ToolbarBinding(rootView)
        override fun getRoot() = rootView
    }

    class ToolbarBinding(private val rootView: View) : ViewBinding {
        val toolbarView: Toolbar = rootView.requireViewById(R.id.toolbarView)
        override fun getRoot() = rootView
    }

    /**
     * Wraps an included layout that needs no view lookups.
     */
    class PlainBinding(private val rootView: View) : ViewBinding {
        override fun getRoot() = rootView
    }

    companion object {
        /**
         * No parent is given and nothing is attached, so the caller must set the root as content.
         * The layout params of the XML root are not applied.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityMapsBinding(inflater.inflate(R.layout.activity_maps, null, false))
    }
}
