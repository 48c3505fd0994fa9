/*
 * Runs an indoor map screen on a Mapbox MapView through the QuadaRix MapControl, driven by
 * MapViewModel. onCreate reads MapParameters from the intent, loads the SDK, checks the API key
 * and starts building the MapControl in a coroutine; configureMapControl then wires listeners,
 * replays any current state and calls viewModel.onMapReady. Lasting screen state arrives through
 * render as MapState, while one-off MapEvents and positioning events come through LiveData
 * observers attached once a MapControl exists. Location permission and settings dialogs run
 * through LocationViewModel, and the activity holds the current route renderer, position provider
 * and search subscription until onDestroy releases them.
 */
package com.dravono.apps.maps

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.IntRange
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding4.appcompat.SearchViewQueryTextEvent
import com.jakewharton.rxbinding4.appcompat.queryTextChangeEvents
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.quadarix.core.MPApiKeyValidator
import com.quadarix.core.MPBuilding
import com.quadarix.core.MPCollisionHandling
import com.quadarix.core.MPDirectionsLabel
import com.quadarix.core.MPDirectionsRenderer
import com.quadarix.core.MPRoute
import com.quadarix.core.MPSelectionBehavior
import com.quadarix.core.MapControl
import com.quadarix.core.QuadaRix
import com.quadarix.core.errors.MIError
import com.quadarix.core.models.MPCameraEvent
import com.quadarix.core.models.MPCameraEventListener
import com.quadarix.core.models.MPLatLngBounds
import com.quadarix.mapbox.MPMapConfig
import com.quadarix.mapbox.converters.toCoordinateBounds
import com.quadarix.mapbox.converters.toPoint
import com.dravono.apps.core.common.requireExtra
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.ui.base.ActivityViewBindingDelegate
import com.dravono.apps.core.ui.base.BaseActivity
import com.dravono.apps.core.ui.base.screencontext.ScreenContext
import com.dravono.apps.core.ui.base.screencontext.ScreenContextBinder
import com.dravono.apps.core.ui.utils.BottomSheetCallback
import com.dravono.apps.core.ui.utils.hideKeyboard
import com.dravono.apps.core.ui.utils.setColoredSubtitle
import com.dravono.apps.core.ui.utils.showToast
import com.dravono.apps.core.ui.widget.ExpandCollapseListener
import com.dravono.apps.maps.databinding.ActivityMapsBinding
import com.dravono.apps.maps.listeners.QuadaRixLifecycleObserver
import com.dravono.apps.maps.positioning.IaLocationManager
import com.dravono.apps.maps.positioning.IaLocationManagerFactory
import com.dravono.apps.maps.positioning.PositionDialog
import com.dravono.apps.maps.positioning.UserPositionRepository
import com.dravono.apps.maps.positioning.status.BroadcastListenerLifecycleObserver
import com.dravono.apps.maps.route.OnRouteSelectedListener
import com.dravono.apps.maps.route.RouteFragment
import com.dravono.apps.maps.route.RouteLocation
import com.dravono.apps.privileges.LocationFlowEvents
import com.dravono.apps.privileges.LocationViewModel
import com.dravono.apps.privileges.UserLocationDialog
import exhibitor.ExhibitorDetailsViewBinder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.launch
import locationbutton.LocationButtonIcons
import navigation.MapParameters
import permissions.PermissionsAskingBlockedValidator
import receivers.LocationProvidersReceiver
import theme.Coloring
import venue.MapsIndoorsVenueListener
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * A route chosen on the directions screen comes back through onRouteSelected and is handed to the
 * view model, which then drives route drawing through render.
 */
class MapIndoorsActivity : BaseActivity<MapState, MapViewModel>(), OnRouteSelectedListener {

    /**
     * Drives the location permission and settings flow; its events are observed in onCreate and
     * handled by handleShowDialogEvent.
     */
    private val locationViewModel: LocationViewModel by viewModels { viewModelFactory }
    private val binding by ActivityViewBindingDelegate(this, ActivityMapsBinding::inflate)
    /**
     * The result callback is empty, so the outcome of a settings resolution is not read here.
     */
    private val locationLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {}
    /**
     * Stays null until onCreateOptionsMenu runs; refreshMenu does nothing before then.
     */
    private var menuAndSearch: SearchBarHolder? = null
    /**
     * Choosing a search result passes its location id to the view model.
     */
    private val searchResultsAdapter = LocationAdapter(coloringStorage) { viewModel.onLocationIdSelected(it) }
    /**
     * Registered for LocationManager.PROVIDERS_CHANGED_ACTION in onCreate; any change of location
     * providers resets navigation.
     */
    private val locationReceiver =
        LocationProvidersReceiver {
            viewModel.onNavigationReset()
        }
    /**
     * Receives the grant map for the permissions requested on
     * LocationFlowEvents.RequestPermissions.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            onPermissionsResult(it)
        }
    /**
     * The step card's previous and next buttons only notify the view model; the card is rebound in
     * updateDirections.
     */
    private val directionsCard = RouteStepBinder(
        { viewModel.onPreviousStepClicked() },
        { viewModel.onNextStepClicked() },
    )
    /**
     * Assigned in onCreate from bottomSheetView and must not be read before that.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private var bottomSheetController: PlaceDetailsSheet? = null
    /**
     * Hiding the sheet, whether by a swipe or from code, counts as closing the current selection.
     */
    private val bottomSheetCallback = BottomSheetCallback { _, newState ->
        if (newState == BottomSheetBehavior.STATE_HIDDEN) viewModel.onMapClosed()
    }
    /**
     * Null until initMapAsync finishes building it, and again after detachMapControl in onDestroy;
     * map work in handleViewState is skipped while it is null.
     */
    private var mapControl: MapControl? = null
    /**
     * Holds the renderer together with the route it draws, so updateDirections can tell whether
     * the route changed or only the step.
     */
    private var directionsState: RouteRendering? = null
    /**
     * Mirrors the last MapState.showSearchBar and decides whether setupSearchMenu shows the search
     * item.
     */
    private var searchBarShown = false
    private var destroyed = false
    private val cameraEventListener = MPCameraEventListener { onCameraEvent(it) }
    /**
     * Cleared only inside runWithoutCameraEvents and read only by floorUpdateListener; gesture
     * events in onCameraEvent are not gated by it.
     */
    private var cameraEventsEnabled = true
    /**
     * Ensures the LiveData observers are registered once, although both render and
     * configureMapControl call observeViewModel.
     */
    private var observersAttached = false
    /**
     * A non-null error marks map loading as failed; null leaves the state unchanged.
     */
    private val apiKeyErrorHandler: (MIError?) -> Unit = { if (it != null) viewModel.onMapLoadingFailed() }
    /**
     * Floor changes reported by the MapControl reach the view model unless a selection is in
     * progress inside runWithoutCameraEvents.
     */
    private val floorUpdateListener: (MPBuilding?, selectedFloor: Int) -> Unit = { _, selectedFloor ->
        if (cameraEventsEnabled)
            viewModel.onFloorSelected(selectedFloor)
    }
    private var venueChangeListener: MapsIndoorsVenueListener? = null
    private var searchDisposable: Disposable? = null
    /**
     * Replaced on each StartIndoorPositioningEvent, started in onResume and stopped in onPause, so
     * it runs only while the screen is resumed.
     */
    private var positionProvider: IaLocationManager? = null

    @Inject
    lateinit var navigator: MapNavigator

    @Inject
    lateinit var userPositionRepository: UserPositionRepository

    @Inject
    lateinit var iaLocationManagerFactory: IaLocationManagerFactory

    @Inject
    lateinit var permissionsAskingBlockedValidator: PermissionsAskingBlockedValidator

    @Inject
    lateinit var mapViewModelFactory: MapViewModel.MapViewModelFactory

    /**
     * Builds MapViewModel through a saved-state factory, so ViewModelProvider keys it by class and
     * returns the same instance after a configuration change; the SavedStateHandle is not used and
     * MapInitData comes entirely from the intent's MapParameters.
     */
    override fun createViewModel(): MapViewModel {
        return ViewModelProvider(
            this,
            object : AbstractSavedStateViewModelFactory(this, null) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle,
                ): T {
                    // The unchecked cast holds because this provider only ever asks for
                    // MapViewModel; the four fields are read from the same intent extra on each
                    // mapParameters call.
                    return mapViewModelFactory.create(
                        MapInitData(
                            mapParameters().mapId,
                            mapParameters().initialSelection,
                            mapParameters().eventId,
                            mapParameters().title,
                        ),
                    ) as T
                }
            },
        )[MapViewModel::class.java]
    }

    companion object {
        /**
         * Stores the parameters under "mapParameters", the same key mapParameters reads back, so
         * the two strings must stay equal.
         */
        fun createIntent(
            context: Context,
            mapParameters: MapParameters,
        ): Intent {
            return Intent(context, MapIndoorsActivity::class.java).apply {
                putExtra("mapParameters", mapParameters)
            }
        }
    }

    /**
     * Order matters here: the toolbar and adapter are set up first, bottomSheetBehavior is
     * assigned before PlaceDetailsSheet receives it, and initMapAsync comes last so every view and
     * listener exists when configureMapControl runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        viewModel.onScreenCreated()
        loadQuadaRix(application, mapParameters().apiKey)
        // The result arrives later through apiKeyErrorHandler; only a non-null error changes
        // state.
        MPApiKeyValidator.checkAPIKeyValidity(mapParameters().apiKey, apiKeyErrorHandler)
        // Back presses go to the view model instead of the default handling, so leaving the screen
        // or closing a panel is its decision.
        onBackPressedDispatcher.addCallback {
            viewModel.onBackPressed()
        }
        // Every dialog event finishes the activity; its value is not inspected.
        viewModel.dialogEventsLiveData.observe(this) { finish() }
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetView)
        binding.bottomSheetView.apply {
            outlineProvider =
                RoundedCornerOutline().createRoundedOutline(resources.getDimensionPixelSize(R.dimen.corner_radius))
            clipToOutline = true
        }
        // The sheet is hidden before the callback is added, so this first hide does not trigger
        // onMapClosed.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
        ExhibitorDetailsViewBinder(this).bind(binding.placeDetailsIncluded.exhibitorDetailsIncluded)
        // onWindowInsets pads the search results and directions container above the keyboard.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView, ::onWindowInsets)
        bottomSheetController = PlaceDetailsSheet(
            bottomSheetBehavior,
            this,
            viewModel::onExhibitorSelected,
            viewModel::onPlaceSelected,
            viewModel::onPlaceIdSelected,
            coloringStorage,
        )
        locationViewModel.locationFlowEvents.observe(this, ::handleShowDialogEvent)
        // The providers-changed receiver is tied to this activity's lifecycle through the observer
        // instead of being registered by hand.
        lifecycle.addObserver(
            BroadcastListenerLifecycleObserver(
                this,
                locationReceiver,
                LocationManager.PROVIDERS_CHANGED_ACTION,
            ),
        )
        initMapAsync()
    }

    /**
     * Runs again after each invalidateOptionsMenu; a new SearchBarHolder replaces the old one, and
     * setupSearchMenu applies the current searchBarShown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.map_menu, menu)
        val searchItem = menu.findItem(R.id.searchMenuAction)
        val searchActionView = searchItem.actionView as SearchView
        menuAndSearch = SearchBarHolder(searchItem, searchActionView).also { setupSearchMenu(it) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Each tap on the search item drops any earlier subscription and starts a new one;
            // query changes are debounced by 500 ms, so typing four letters quickly yields one
            // query after half a second of quiet, delivered on the main thread.
            R.id.searchMenuAction -> {
                cancelSearch()
                // menuAndSearch is set in onCreateOptionsMenu, which has run before a menu item
                // can be selected.
                val searchMenu = requireNotNull(menuAndSearch)
                searchDisposable = searchMenu.searchView.queryTextChangeEvents()
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onNext = ::onQueryEvent)
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        positionProvider?.start()
    }

    override fun onPause() {
        super.onPause()
        positionProvider?.stop()
    }

    /**
     * After the existing provider release, the drawn route is cleared, the venue listener
     * destroyed and the map control's listeners removed.
     */
    override fun onDestroy() {
        // The provider is unregistered from QuadaRix before it is stopped and dropped.
        releasePositionProvider()
        super.onDestroy()
        destroyed = true
        clearDirections()
        venueChangeListener?.destroy()
        venueChangeListener = null
        detachMapControl()
    }

    override fun onRouteSelected(
        fromLocation: RouteLocation,
        toLocation: RouteLocation,
        route: MPRoute,
    ) {
        viewModel.onRouteReady(fromLocation, toLocation, route)
    }

    override fun getToolbar(): Toolbar = binding.appBarLayoutIncluded.toolbarIncluded.toolbarView

    /**
     * The theme's secondary color tints each directions button and the retry button, and is passed
     * on to the exhibitor card.
     */
    override fun applyColoring(coloring: Coloring) {
        super.applyColoring(coloring)
        val tint = ColorStateList.valueOf(coloring.secondaryColor)
        binding.placeDetailsIncluded.standardPlaceDetailsIncluded.directionsButton.backgroundTintList = tint
        binding.placeDetailsIncluded.exhibitorDetailsIncluded.exhibitorCard.renderer.applyColoring(coloring)
        binding.placeDetailsIncluded.exhibitorDetailsErrorIncluded.retryButton.backgroundTintList = tint
        binding.placeDetailsIncluded.locationDetailsIncluded.header.directionsButton.backgroundTintList = tint
    }

    /**
     * State is applied first; observers are attached here only once mapControl exists, otherwise
     * configureMapControl attaches them later.
     */
    override fun render(state: MapState) {
        handleViewState(state)
        mapControl?.let { mapControl ->
            observeViewModel(mapControl)
        }
    }

    /**
     * The click listener is reset on every render; it only asks the view model to locate the user.
     */
    private fun updateLocationButton(buttonState: LocationButtonState) {
        with(binding.locationButton) {
            // The button is hidden only for LocationButtonState.Hidden. When iconFor returns null, the icon
            // and tint already set stay in place.
            isVisible = buttonState !is LocationButtonState.Hidden
            setOnClickListener(::onLocationButtonClicked)
            LocationButtonIcons.iconFor(buttonState)?.let { viewData ->
                setImageResource(viewData.resId)
                supportImageTintList = getColorStateList(viewData.colorRes)
            }
        }
    }

    private fun onLocationButtonClicked(view: View) {
        viewModel.onLocateMeClicked()
    }

    private fun applyPositionState(
        event: StartIndoorPositioningEvent,
        mapControl: MapControl,
    ) {
        // Every position event builds a new provider from event.config and registers it with
        // QuadaRix. userInteraction decides whether the location permission and settings flow
        // is started or stopped.
        positionProvider?.stop()
        positionProvider =
            IaLocationManager(iaLocationManagerFactory, event.config, userPositionRepository)
        QuadaRix.setPositionProvider(positionProvider)
        // The user position is shown on every event, including those where userInteraction is
        // false.
        mapControl.showUserPosition(true)
        if (event.userInteraction) {
            locationViewModel.start()
        } else {
            locationViewModel.stop()
        }
    }

    /**
     * Handles one-off events from stateEventsLiveData, as opposed to the lasting MapState applied
     * in handleViewState.
     */
    private fun handleMapEvent(
        state: MapEvent,
        mapControl: MapControl,
    ) {
        val mapboxMap = binding.mapView.getMapboxMap()

        when (state) {
            is MapEvent.MoveMapEvent -> {
                // Fitting the camera to bounds needs the view's size, so when the map is not laid
                // out yet the fit waits for the next layout pass; the listener removes itself, so
                // it runs once.
                if (ViewCompat.isLaidOut(binding.mapView) && !binding.mapView.isLayoutRequested) {
                    // The same padding is applied on all four sides of the fitted bounds.
                    val padding = resources.getDimension(R.dimen.map_padding).toDouble()
                    mapboxMap.setCamera(
                        mapboxMap.cameraForCoordinateBounds(
                            state.viewBounds.toCoordinateBounds(),
                            EdgeInsets(padding, padding, padding, padding),
                        ),
                    )
                } else {
                    binding.mapView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            v.removeOnLayoutChangeListener(this)
                            val padding = resources.getDimension(R.dimen.map_padding).toDouble()
                            mapboxMap.setCamera(
                                mapboxMap.cameraForCoordinateBounds(
                                    state.viewBounds.toCoordinateBounds(),
                                    EdgeInsets(padding, padding, padding, padding),
                                ),
                            )
                        }
                    })
                }
            }
            is MapEvent.SelectPlaceEvent -> {
                // The location is selected without moving the camera or changing floor, and floor
                // updates fired during the selection are not reported; goTo then moves to the
                // location outside the suppression, so its floor changes do reach the view model.
                runWithoutCameraEvents {
                    mapControl.selectLocation(
                        state.location,
                        MPSelectionBehavior.Builder()
                            .setMoveCamera(false)
                            .setAllowFloorChange(false)
                            .setZoomToFit(false)
                            .setShowInfoWindow(true)
                            .build(),
                    )
                }
                mapControl.goTo(state.location)
            }
            MapEvent.ResetEvent -> {
                // Stops the query subscription; invalidateOptionsMenu rebuilds the menu through
                // onCreateOptionsMenu.
                cancelSearch()
                invalidateOptionsMenu()
            }
            is MapEvent.StartExhibitorScreen -> {
                openExhibitorDetails(state.exhibitorId, state.eventId)
            }

            is MapEvent.OpenDirectionsScreen -> {
                showRouteFragment(state)
            }

            // NextLegEvent and PreviousLegEvent need a route to be drawn; requireNotNull throws if
            // directionsState is null. Each one moves one leg and shows that leg's floor.
            MapEvent.NextLegEvent -> {
                val renderer = requireNotNull(directionsState).renderer
                renderer.nextLeg()
                mapControl.selectFloor(renderer.selectedLegFloorIndex)
            }

            MapEvent.PreviousLegEvent -> {
                val renderer = requireNotNull(directionsState).renderer
                renderer.previousLeg()
                mapControl.selectFloor(renderer.selectedLegFloorIndex)
            }

            is MapEvent.FocusPositionEvent -> {
                // Centers on the position at a fixed zoom of 19.5, then switches the map to the
                // position's floor.
                val cameraOptions = CameraOptions.Builder()
                    .zoom(19.5)
                    .center(state.position.toPoint())
                    .build()
                mapboxMap.setCamera(cameraOptions)
                mapControl.selectFloor(state.floorIndex)
            }

            is MapEvent.ShowToastEvent -> {
                showToast(state.message)
            }
        }
    }

    /**
     * Shows the directions card only while a RouteController exists. The route is redrawn only
     * when it differs from the drawn one; if nothing is drawn, null differs from any route, so
     * drawRoute runs. A step change on the same route only rebinds the card.
     */
    private fun updateDirections(
        routeController: RouteController?,
        mapControl: MapControl,
    ) {
        binding.directionsIncluded.root.isVisible = routeController != null
        if (routeController != null) {
            with(directionsState) {
                if (this?.route != routeController.route) {
                    drawRoute(routeController.route, routeController.currentStep, mapControl)
                }
            }
            directionsCard.bind(binding.directionsIncluded, routeController, currentColoring)
        } else {
            clearDirections()
        }
    }

    /**
     * Idle hides the whole results container; Empty shows the no-results view; Results submits the
     * list and refreshes the entire adapter.
     */
    private fun updateSearchState(searchState: SearchState) {
        with(binding) {
            recyclerView.isVisible = searchState is SearchState.Results
            searchResultsContainer.isVisible = searchState !is SearchState.Idle
            if (searchState !is SearchState.Idle) {
                when (searchState) {
                    SearchState.Empty -> {
                        recyclerView.isVisible = false
                        noResultsIncluded.root.isVisible = true
                    }

                    is SearchState.Results -> {
                        noResultsIncluded.root.isVisible = false
                        recyclerView.isVisible = true
                        searchResultsAdapter.submit(searchState.results)
                        searchResultsAdapter.notifyDataSetChanged()
                    }

                    SearchState.Idle -> {
                        // do nothing
                    }
                }
            }
        }
    }

    private fun handleShowDialogEvent(showDialogEvent: LocationFlowEvents) {
        when (showDialogEvent) {
            LocationFlowEvents.RequestPermissions -> {
                // The full BLE permission set is requested, but onPermissionsResult judges only
                // the location permissions in the result.
                permissionLauncher.launch(BlePermissions().requiredPermissions().toTypedArray())
            }

            LocationFlowEvents.ShowDialog -> {
                UserLocationDialog.newInstance().show(supportFragmentManager, null)
            }

            is LocationFlowEvents.ResolveSettings -> {
                locationLauncher.launch(
                    IntentSenderRequest.Builder(showDialogEvent.intentSender).build(),
                )
            }

            // Restarts the current provider; does nothing before the first positioning event has
            // created one.
            LocationFlowEvents.Retry -> {
                positionProvider?.start()
            }

            LocationFlowEvents.Dismissed -> {
                PositionDialog().show(this)
            }
        }
    }

    /**
     * Loading and both error states show the message container; MapWithBoundaries hides it.
     * Map-dependent steps run only when mapControl exists, and configureMapControl replays
     * currentState once it does.
     */
    private fun handleViewState(state: MapState) {
        when (state) {
            MapState.Loading -> showLoading()

            MapState.LoadingFailed -> showErrorMessage(R.string.map_error_generic)

            MapState.Dismissed -> showErrorMessage(R.string.map_error_dismissed)

            is MapState.MapWithBoundaries -> {
                binding.appBarLayoutIncluded.toolbarIncluded.toolbarView.title = state.toolbarTitle
                binding.messageContainer.isVisible = false
                setSearchBarVisible(state.showSearchBar)
                mapControl?.let {
                    applyViewBounds(state, binding.mapView.getMapboxMap(), it)
                    updateDirections(state.routeController, it)
                }
                bottomSheetController?.bindSelection(binding.placeDetailsIncluded, state.selectionDetails)
                updateSearchState(state.searchState)
                updateLocationButton(state.locationButtonState)
            }
        }
    }

    /**
     * A null building counts as zero floors, so the selector shows only for two or more:
     * floorCount 1 hides it, floorCount 3 shows it.
     */
    private fun updateFloorSelector(building: MPBuilding?) {
        val floorCount = building?.floorCount ?: 0
        mapControl?.hideFloorSelector(floorCount < 2)
    }

    private fun setupToolbar() {
        applyToolbarParameters(mapParameters())
        setSupportActionBar(getToolbar())
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.recyclerView.adapter = searchResultsAdapter
    }

    private fun showRouteFragment(state: MapEvent.OpenDirectionsScreen) {
        val fragment = RouteFragment.newInstance(
            state.destinationPlaceId,
            state.venueId,
        )
        supportFragmentManager.beginTransaction()
            .add(R.id.directionsFragmentContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * The default insets dispatch runs first; then the keyboard's bottom inset becomes the bottom
     * padding of both containers, leaving other sides as they were, so padding returns to 0 when
     * the keyboard closes.
     */
    private fun onWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        return ViewCompat.onApplyWindowInsets(view, windowInsets).also { insetsCompat ->
            val insets = insetsCompat.getInsets(WindowInsetsCompat.Type.ime())
            with(binding.searchResultsContainer) {
                setPadding(paddingLeft, paddingTop, paddingRight, insets.bottom)
            }
            with(binding.directionsFragmentContainer) {
                setPadding(paddingLeft, paddingTop, paddingRight, insets.bottom)
            }
        }
    }

    /**
     * Submitting only hides the keyboard; every event, submitted or not and including empty text,
     * is forwarded as a query.
     */
    private fun onQueryEvent(event: SearchViewQueryTextEvent) {
        if (event.isSubmitted) {
            binding.root.hideKeyboard()
        }
        viewModel.onQueryChanged(event.queryText.toString())
    }

    private fun applyViewBounds(
        state: MapState.MapWithBoundaries,
        mapboxMap: MapboxMap,
        mapControl: MapControl,
    ) {
        applyViewBoundsTo(
            viewBounds = state.viewBounds,
            mapboxMap = mapboxMap,
        )
        applySelectedFloor(state.selectedFloor, mapControl)
    }

    /**
     * A null floor means no request; the floor is changed only when it differs from the one
     * already shown.
     */
    private fun applySelectedFloor(
        selectedFloor: Int?,
        mapControl: MapControl,
    ) {
        if (selectedFloor != null && selectedFloor != mapControl.currentFloorIndex) {
            mapControl.selectFloor(selectedFloor)
        }
    }

    /**
     * Limits the camera to the given bounds expanded by the bounds padding, with a minimum zoom of
     * 12; the returned Expected is not checked by the caller.
     */
    private fun applyViewBoundsTo(
        viewBounds: MPLatLngBounds?,
        mapboxMap: MapboxMap,
    ): Expected<String, None> {
        return mapboxMap.setBounds(
            CameraBoundsOptions.Builder()
                .bounds(mapboxMap.toCameraBounds(viewBounds, resources.getDimension(R.dimen.map_bounds_padding).toDouble()))
                .minZoom(12.0)
                .build(),
        )
    }

    /**
     * Configures the solution's collision handling and clustering, then registers the floor,
     * building, location, venue, camera and click listeners. If a state already exists it is
     * replayed and observers are attached, and viewModel.onMapReady comes last, so anything it
     * triggers finds everything wired.
     */
    private fun configureMapControl(mapControl: MapControl) {
        QuadaRix.getSolution()?.config?.apply {
            setCollisionHandling(MPCollisionHandling.REMOVE_ICON_AND_LABEL)
            setEnableClustering(false)
        }
        MapDisplaySettings.configure(resources.getInteger(R.integer.map_display_setting))
        lifecycle.addObserver(QuadaRixLifecycleObserver(mapControl))
        mapControl.addOnFloorUpdateListener(floorUpdateListener)
        mapControl.setOnCurrentBuildingChangedListener { building -> updateFloorSelector(building) }
        // Only non-null selected locations reach the view model.
        mapControl.setOnLocationSelectedListener { location ->
            location?.let { viewModel.onPlaceClicked(it) }
            false
        }
        venueChangeListener = MapsIndoorsVenueListener(mapControl)
        mapControl.addOnCameraEventListener(cameraEventListener)
        mapControl.setOnCurrentVenueChangedListener(venueChangeListener)
        // A click on empty map space reports no locations; otherwise the last reported one gets selected
        mapControl.setOnMapClickListener { _, mutableList ->
            runOnUiThread {
                if (mutableList.isEmpty()) {
                    viewModel.onMapClosed()
                } else {
                    val lastSelected = mutableList.lastOrNull()
                    if (lastSelected != null) {
                        mapControl.selectLocation(lastSelected, MPSelectionBehavior.DEFAULT)
                    }
                }
            }
            false
        }
        // Covers state that arrived through render before the MapControl was built, which render
        // could not apply to the map.
        if (hasState()) {
            handleViewState(currentState)
            observeViewModel(mapControl)
        }
        viewModel.onMapReady()
    }

    /**
     * The collapse listener is attached only when the item is visible; collapsing notifies the
     * view model and stops the query subscription.
     */
    private fun setupSearchMenu(menu: SearchBarHolder) {
        menu.menuItem.isVisible = searchBarShown
        if (searchBarShown) {
            menu.menuItem.setOnActionExpandListener(
                ExpandCollapseListener(
                    onMenuCollapsed = {
                        viewModel.onSearchClosed()
                        cancelSearch()
                    },
                ),
            )
        }
    }

    /**
     * The title comes straight from the parameters; the subtitle is filled in by
     * ScreenContextBinder for the event and colored with the subtitle color.
     */
    private fun applyToolbarParameters(parameters: MapParameters) {
        getToolbar().title = parameters.title
        ScreenContextBinder.bind(this, viewModelFactory, ScreenContext.Event(parameters.eventId)) {
            getToolbar().setColoredSubtitle(it, getColor(R.color.toolbar_subtitle))
        }
    }

    /**
     * Both the loading and error views hide the search results container.
     */
    private fun showLoading() {
        binding.messageContainer.isVisible = true
        binding.progressBar.isVisible = true
        binding.errorView.isVisible = false
        binding.searchResultsContainer.isVisible = false
    }

    private fun showErrorMessage(
        @StringRes message: Int,
    ) {
        binding.messageContainer.isVisible = true
        binding.progressBar.isVisible = false
        binding.errorView.isVisible = true
        binding.errorView.setMessage(getString(message))
        // The error view shows no action text, so it offers no retry.
        binding.errorView.setActionText(null)
        binding.searchResultsContainer.isVisible = false
    }

    /**
     * The MapControl captured here is the one from the first call; the observers are bound to this
     * activity's lifecycle.
     */
    private fun observeViewModel(mapControl: MapControl) {
        if (!observersAttached) {
            observersAttached = true
            viewModel.stateEventsLiveData.observe(this) { state ->
                handleMapEvent(
                    state,
                    mapControl,
                )
            }
            viewModel.positioningEventsLiveData.observe(this) { positionEvent ->
                applyPositionState(positionEvent, mapControl)
            }
        }
    }

    /**
     * The menu is refreshed only when the flag changes, not on every render.
     */
    private fun setSearchBarVisible(newShowSearchBarState: Boolean) {
        if (searchBarShown != newShowSearchBarState) {
            searchBarShown = newShowSearchBarState
            refreshMenu()
        }
    }

    private fun runWithoutCameraEvents(action: () -> Unit) {
        // Floor updates triggered while the action runs are not forwarded to the view model
        cameraEventsEnabled = false
        action()
        cameraEventsEnabled = true
    }

    /**
     * Only camera moves started by a user gesture reset navigation; moves made from code do not.
     */
    private fun onCameraEvent(event: MPCameraEvent) {
        if (event == MPCameraEvent.MOVE_STARTED_GESTURE) {
            viewModel.onNavigationReset()
        }
    }

    /**
     * Removes the location, venue, click and camera listeners that configureMapControl set, then
     * drops the reference.
     */
    private fun detachMapControl() {
        mapControl?.let {
            it.setOnLocationSelectedListener(null)
            it.setOnCurrentVenueChangedListener(null)
            it.setOnMapClickListener(null)
            it.removeOnCameraEventListener(cameraEventListener)
        }
        mapControl = null
    }

    /**
     * Does nothing when no route is drawn; otherwise the route is removed from the map and the
     * state dropped.
     */
    private fun clearDirections() {
        directionsState?.let { directions ->
            directions.renderer.clear()
            directionsState = null
        }
    }

    private fun cancelSearch() {
        searchDisposable?.dispose()
        searchDisposable = null
    }

    /**
     * The coroutine runs in lifecycleScope; a null MapControl is reported as a loading failure.
     */
    private fun initMapAsync() {
        lifecycleScope.launch {
            val mapboxMapView = binding.mapView
            mapControl = buildMapControl(mapboxMapView)
            mapControl?.let {
                configureMapControl(it)
            } ?: viewModel.onMapLoadingFailed()
        }
    }

    /**
     * Creates the map config from the Mapbox map and view with the label font, text size and floor
     * selector settings; the semi-bold font must resolve or requireNotNull throws.
     * updateFloorSelector later hides the selector for single-floor buildings.
     */
    private suspend fun buildMapControl(mapboxMapView: MapView): MapControl? {
        val mapboxMap = mapboxMapView.getMapboxMap()
        val mapConfigBuilder = MPMapConfig.Builder(
            this,
            mapboxMap,
            mapboxMapView,
            getString(R.string.mapbox_access_token),
            true,
        )
        val typeface = requireNotNull(ResourcesCompat.getFont(this, R.font.font_semi_bold))
        return createMapControl(
            mapConfigBuilder.setMapLabelFont(
                typeface,
                "#161616",
                true,
            )
                .setMapLabelTextSize(resources.getInteger(R.integer.map_label_text_size))
                .setShowFloorSelector(true)
                .build(),
        )
    }

    /**
     * currentStep is 1-based while renderer legs are 0-based: step 1 selects leg 0, and a leg
     * index of 2 from the listener reports step 3.
     */
    private fun drawRoute(
        route: MPRoute,
        @IntRange(from = 1) currentStep: Int,
        mapControl: MapControl,
    ) {
        // Any earlier renderer is cleared first, so only one route is drawn at a time.
        clearDirections()
        val renderer = MPDirectionsRenderer(mapControl)
        renderer.setOnLegSelectedListener { index -> viewModel.onRouteStepChanged(index + 1) }
        // A ratio of 0.1 gives a color that is 90% white and 10% the secondary color, used for the
        // label and as the second route color.
        val lineColor = ColorUtils.blendARGB(Color.WHITE, currentColoring.secondaryColor, 0.1f)
        val label = MPDirectionsLabel.Builder()
            .setTextColor(Color.BLACK)
            .setLabelColor(lineColor)
            .setTextEnabled(true)
            .build()
        renderer.setRoute(route)
        renderer.selectLegIndex(currentStep - 1)
        renderer.setRouteColors(currentColoring.secondaryColor, lineColor)
        renderer.setLabel(label)
        renderer.setAnimatedRoute(true)
        directionsState = RouteRendering(renderer, route)
    }

    /**
     * The validator decides, from the grant map and the location permissions, whether the flow may
     * continue; the result goes to LocationViewModel.
     */
    private fun onPermissionsResult(map: Map<String, Boolean>) {
        val permissions: List<String> = BlePermissions().locationPermissions()
        val granted: Boolean = permissionsAskingBlockedValidator.validate(this, permissions, map)
        locationViewModel.onPermissionsResult(granted)
    }

    /**
     * The provider is removed from QuadaRix before it is stopped, so QuadaRix no longer holds it
     * when it stops.
     */
    private fun releasePositionProvider() {
        QuadaRix.setPositionProvider(null)
        positionProvider?.stop()
        positionProvider = null
    }

    /**
     * Before the menu exists this does nothing; onCreateOptionsMenu later applies the current
     * flag.
     */
    private fun refreshMenu() {
        menuAndSearch?.let {
            setupSearchMenu(it)
        }
    }

    /**
     * Reads the extra from the intent on every call, under the key written by createIntent.
     */
    private fun mapParameters(): MapParameters {
        return intent.requireExtra("mapParameters") as MapParameters
    }

    private fun openExhibitorDetails(
        exhibitorId: String,
        eventId: String,
    ) {
        // The exhibitor screen is opened with the event as its content context.
        startActivity(navigator.exhibitorDetails(this, exhibitorId, ContentContext.Event(eventId)))
    }
}
