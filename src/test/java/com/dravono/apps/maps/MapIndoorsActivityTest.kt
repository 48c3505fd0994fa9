/*
 * Exercises the indoor map screen at three levels: the activity with a key the map library
 * refuses, the map control drawing onto a MapView, and the view model driven directly through its
 * on* handlers. View models come from the application graph's factory. They report through
 * currentState, usually cast to MapWithBoundaries, and through event LiveData observed forever
 * into local lists or flags. Asynchronous results such as search and exhibitor loads are awaited
 * with waitFor, while synchronous transitions are asserted straight after the call. setUp loads
 * the map library with a key before every test.
 */
package com.dravono.apps.maps

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.ui.widget.EmptyView
import com.dravono.apps.maps.logic.MapLocationTracker
import com.dravono.apps.maps.route.RouteLocation
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.quadarix.core.MapControl
import com.quadarix.core.MPRoute
import com.quadarix.mapbox.MPMapConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.quadarix.core.MPRouteLeg
import com.quadarix.core.QuadaRix
import com.quadarix.core.models.MPLatLng
import mapinit.LocationSource
import navigation.MapParameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.appcompat.widget.Toolbar

@RunWith(RobolectricTestRunner::class)
class MapIndoorsActivityTest {
    private val app = ApplicationProvider.getApplicationContext<LeapApplication>()
    /**
     * Stub navigator whose exhibitor details intent is empty; it exists only so the activity has a
     * navigator to receive.
     */
    private val navigator = object : MapNavigator {
        override fun exhibitorDetails(context: Context, exhibitorId: String, contentContext: ContentContext) = Intent()
    }

    @Before
    fun setUp() = QuadaRix.load(app, "key", null)

    /**
     * Runs up to 100 rounds of draining the main looper, checking the condition and sleeping 20
     * ms, about 2 s in all. It returns quietly when time runs out, so the assertion that follows
     * is what reports a failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun screenOpensWithItsToolbarAndShowsTheLoadFailureOnceTheKeyIsRefused() {
        val parameters = MapParameters("venue-hall", null, "ev-1", "Hall map", "some-key")
        val controller = Robolectric.buildActivity(MapIndoorsActivity::class.java, MapIndoorsActivity.createIntent(app, parameters))
        // Injection happens between building and setup, so the fields are already set when
        // onCreate runs.
        app.graph.inject(controller.get(), navigator)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Hall map", activity.requireViewById<Toolbar>(R.id.toolbarView).title)
        // The refused key ends in LoadingFailed, with both the message container and the error
        // view shown.
        assertEquals(MapState.LoadingFailed, activity.currentState)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.messageContainer).visibility)
        val error = activity.requireViewById<EmptyView>(R.id.errorView)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("The map could not be loaded.", error.getMessage())
        // Behind the refused key nothing changes the failed map any more.
        activity.viewModel.onQueryChanged("booth")
        activity.viewModel.onFloorSelected(1)
        assertEquals(MapState.LoadingFailed, activity.currentState)
    }

    @Test
    fun mapControlBehindTheCheckDrawsTheDefaultFloorsLocations() {
        val mapView = MapView(app)
        val config = MPMapConfig.Builder(app, mapView.getMapboxMap(), mapView, "token", true).build()
        var control: MapControl? = null
        // Unconfined runs the coroutine on this thread until its first suspension, so control is
        // only assigned once createMapControl resumes and returns.
        CoroutineScope(Dispatchers.Unconfined).launch { control = createMapControl(config) }
        // The main thread is busy a moment, as while the screen starts, before it runs what was posted to it.
        Thread.sleep(200)
        // Reads the "label" property of every feature in the style's GeoJSON source. Features
        // without a label are dropped, and a missing style or source gives an empty list.
        fun labels() = mapView.getMapboxMap().getStyle()?.getSourceAs<GeoJsonSource>("MIGeoJsonSource")?.features.orEmpty().mapNotNull { it.getStringProperty("label") }
        waitFor { labels().isNotEmpty() }
        assertEquals(0, control!!.currentFloorIndex)
        // The labels are sorted so the check ignores drawing order; they are the locations of the
        // default floor, index 0.
        assertEquals(listOf("Booth 12", "Booth 14", "Cafe", "Main entrance"), labels().sorted())
    }

    @Test
    fun viewModelBehindTheCheckLoadsTheVenueFocusSearchAndPlaces() {
        // The location source is an external id, which the view model resolves on map ready to
        // loc-room-a and selects with exactly one event.
        val model = app.graph.mapViewModelFactory.create(MapInitData("venue-hall", LocationSource.OneValue("Location_loc-1"), "ev-1", "Hall"))
        val events = mutableListOf<MapEvent>()
        model.stateEventsLiveData.observeForever { events += it }
        model.onMapReady()
        val ready = model.currentState as MapState.MapWithBoundaries
        // Map ready frames the view on the tracker's bounds for the same venue.
        assertEquals(MapLocationTracker().venueById("venue-hall")!!.bounds, ready.viewBounds)
        assertEquals("Hall", ready.toolbarTitle)
        assertEquals("loc-room-a", (events.single() as MapEvent.SelectPlaceEvent).location.locationId)
        assertEquals(LocationButtonState.Hidden, ready.locationButtonState)

        model.onQueryChanged("booth")
        // Search results arrive asynchronously, which is why the test waits; both booths match
        // "booth".
        waitFor { (model.currentState as MapState.MapWithBoundaries).searchState is SearchState.Results }
        val results = (model.currentState as MapState.MapWithBoundaries).searchState as SearchState.Results
        assertEquals(listOf("Booth 12", "Booth 14"), results.results.map { it.name })
        model.onQueryChanged("nothing here")
        waitFor { (model.currentState as MapState.MapWithBoundaries).searchState == SearchState.Empty }
        // A blank query resets to Idle at once, without any wait.
        model.onQueryChanged(" ")
        assertEquals(SearchState.Idle, (model.currentState as MapState.MapWithBoundaries).searchState)

        model.onPlaceIdSelected("loc-cafe")
        // A plain location gets a standard preview synchronously.
        val preview = (model.currentState as MapState.MapWithBoundaries).selectionDetails as PlaceSelection.StandardPlace
        assertEquals("Cafe", preview.name)
        // An exhibitor's booth loads its details from the backend; offline it ends in the sheet's error state.
        model.onPlaceIdSelected("loc-booth-12")
        // Loading first records the place id, and the backend's answer later replaces it.
        assertEquals(PlaceSelection.ExhibitorLoading("loc-booth-12"), (model.currentState as MapState.MapWithBoundaries).selectionDetails)
        waitFor { (model.currentState as MapState.MapWithBoundaries).selectionDetails is PlaceSelection.LoadedExhibitor }
        model.onPlaceIdSelected("loc-room-a")
        waitFor { (model.currentState as MapState.MapWithBoundaries).selectionDetails is PlaceSelection.LoadedLocationWithExhibitors }
        // The backend is offline only for the next selection and is restored right after it.
        app.graph.backend.online = false
        model.onPlaceIdSelected("loc-booth-12")
        waitFor { (model.currentState as MapState.MapWithBoundaries).selectionDetails is PlaceSelection.ExhibitorLoadingError }
        app.graph.backend.online = true
        // Closing the map clears the selection but keeps the boundary state.
        model.onMapClosed()
        assertNull((model.currentState as MapState.MapWithBoundaries).selectionDetails)

        model.onFloorSelected(1)
        assertEquals(1, (model.currentState as MapState.MapWithBoundaries).selectedFloor)
    }

    @Test
    fun unknownVenueIsDismissedAndBackWithoutARouteClosesTheScreen() {
        // The tracker knows no venue with this id, so map ready dismisses the screen; there is no
        // location source.
        val model = app.graph.mapViewModelFactory.create(MapInitData("elsewhere", null, "ev-1", "Hall"))
        model.onMapReady()
        assertEquals(MapState.Dismissed, model.currentState)
        var closed = false
        model.dialogEventsLiveData.observeForever { closed = true }
        // With no route open, back emits a dialog event.
        model.onBackPressed()
        assertTrue(closed)
    }

    @Test
    fun routeShowsItsTextsStepsStayWithinItsLegsAndBackLeavesIt() {
        val model = app.graph.mapViewModelFactory.create(MapInitData("venue-hall", null, "ev-1", "Hall"))
        val events = mutableListOf<MapEvent>()
        model.stateEventsLiveData.observeForever { events += it }
        model.onMapReady()
        val point = MPLatLng(55.65, 12.54)
        // Each leg takes a distance and then a duration. Distances 30 + 20 give "50 m", and
        // durations 30 + 30 = 60 s give "1 min".
        val route = MPRoute(listOf(MPRouteLeg(point, point, 0, 30.0, 30.0), MPRouteLeg(point, point, 1, 20.0, 30.0)))
        model.onRouteReady(RouteLocation("Main entrance"), RouteLocation("Cafe"), route)

        fun routeState() = (model.currentState as MapState.MapWithBoundaries)
        assertEquals("Route", routeState().toolbarTitle)
        assertFalse(routeState().showSearchBar)
        assertEquals(RouteDetailsTexts("From Main entrance", "To Cafe", "50 m", "1 min"), routeState().routeController!!.details)
        // The header counts 2 steps, one per leg, and starts on the first, so only the next arrow
        // is visible.
        assertEquals(RouteStepState.VisibleStep(2, nextStepVisible = true, previousStepVisible = false), routeState().routeController!!.header)
        model.onNextStepClicked()
        // Steps count from 1. The first click moves to step 2, and the second is held at 2, the
        // last step.
        model.onNextStepClicked()
        assertEquals(2, routeState().routeController!!.currentStep)
        assertEquals(RouteStepState.VisibleStep(2, nextStepVisible = false, previousStepVisible = true), routeState().routeController!!.header)
        // Leg index 0 maps back to step 1.
        model.onRouteStepChanged(0)
        assertEquals(1, routeState().routeController!!.currentStep)
        // Place clicks are ignored while the route is shown.
        model.onPlaceIdSelected("loc-cafe")
        assertNull(routeState().selectionDetails)

        var closed = false
        model.dialogEventsLiveData.observeForever { closed = true }
        // Back with a route open leaves the route and restores the venue title, without sending a
        // dialog event.
        model.onBackPressed()
        assertNull(routeState().routeController)
        assertEquals("Hall", routeState().toolbarTitle)
        assertFalse(closed)
    }

    @Test
    fun locateMeFocusesAnIndoorPositionInTheVenueAndWarnsOutsideIt() {
        val model = app.graph.mapViewModelFactory.create(MapInitData("venue-hall", null, "ev-1", "Hall"))
        val events = mutableListOf<MapEvent>()
        model.stateEventsLiveData.observeForever { events += it }
        model.onMapReady()

        // The repository takes a point with a floor index. This point lies inside the venue on
        // floor 1, so locate me focuses that floor and moves the button to Dragging.
        app.graph.userPositionRepository.onPosition(locationservice.UserPoint(MPLatLng(55.6515, 12.5430), 1))
        model.onLocateMeClicked()
        val focus = events.last() as MapEvent.FocusPositionEvent
        assertEquals(1, focus.floorIndex)
        assertEquals(LocationButtonState.Dragging, (model.currentState as MapState.MapWithBoundaries).locationButtonState)

        // A point outside the venue produces a toast with the out-of-venue string instead of a
        // focus.
        app.graph.userPositionRepository.onPosition(locationservice.UserPoint(MPLatLng(48.85, 2.35), 0))
        model.onLocateMeClicked()
        assertEquals(R.string.location_out_of_venue, (events.last() as MapEvent.ShowToastEvent).message)
    }
}
