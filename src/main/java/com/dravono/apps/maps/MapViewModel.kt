/*
 * Drives the map screen. onMapReady looks up the venue, builds a MapWithBoundaries state, applies
 * the initial focus from mapInitData and starts watching the user's position. Later user actions
 * change that state through updateMapStateWith, which only acts while the state is
 * MapWithBoundaries. One-shot commands go to the view through three EventLiveData streams. Mutable
 * fields hold the venue, route mode, the chosen floor and whether the first load has finished, so
 * onScreenCreated and onMapReady must run before the other callbacks have any effect.
 */
package com.dravono.apps.maps

import androidx.annotation.IntRange
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.quadarix.core.MPLocation
import com.quadarix.core.MPRoute
import com.quadarix.core.MPVenue
import com.dravono.apps.core.common.StringResourceProvider
import com.dravono.apps.core.common.subscribeWithCallback
import com.dravono.apps.core.ui.base.BaseDependencies
import com.dravono.apps.core.ui.base.BaseViewModel
import com.dravono.apps.maps.logic.ExhibitorDetailsLoader
import com.dravono.apps.maps.logic.ExternalIdMatch
import com.dravono.apps.maps.logic.ExternalIdResolver
import com.dravono.apps.maps.logic.LevelTextCreator
import com.dravono.apps.maps.logic.LocationDetailsLoader
import com.dravono.apps.maps.logic.LocationSearcher
import com.dravono.apps.maps.logic.MapLocationTracker
import com.dravono.apps.maps.positioning.UserPositionRepository
import com.dravono.apps.maps.route.RouteLocation
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import events.EventLiveData
import events.EventLiveDataConfig
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import locationservice.LocationStatus
import locationservice.LocationServiceRepository
import mapinit.LocationSource
import rx.subscribeSingle

/**
 * mapInitData is given per screen through MapViewModelFactory, and every other dependency is
 * injected.
 */
class MapViewModel @AssistedInject constructor(
    baseDependencies: BaseDependencies,
    @Assisted private val mapInitData: MapInitData,
    private val quadaRixRepository: MapLocationTracker,
    private val searchUseCase: LocationSearcher,
    private val externalIdDetector: ExternalIdResolver,
    private val stringResourceProvider: StringResourceProvider,
    private val routeTextConverter: RouteDetailsTextsFactory,
    private val levelTextCreator: LevelTextCreator,
    private val getExhibitorDetailsUseCase: ExhibitorDetailsLoader,
    private val getLocationDetailsUseCase: LocationDetailsLoader,
    private val locationServiceRepository: LocationServiceRepository,
    private val positionRepository: UserPositionRepository,
) : BaseViewModel<MapState>(baseDependencies) {

    @AssistedFactory
    interface MapViewModelFactory {
        fun create(mapInitData: MapInitData): MapViewModel
    }

    /**
     * Holds the Rx request for exhibitor details. cancelPendingRequests disposes it, so a late
     * result cannot replace the details of a newer selection.
     */
    private var detailsDisposable: Disposable? = null
    /**
     * Holds the coroutine that loads location details, cancelled together with detailsDisposable.
     */
    private var locationJob: Job? = null
    /**
     * Holds the collection of position updates. observePosition replaces it on every loadVenue.
     */
    private var positionJob: Job? = null

    /**
     * Set in onMapReady. It stays null when the venue id is unknown; then isVenueWithGraph is
     * false and searches pass null bounds.
     */
    private var currentVenue: MPVenue? = null
    /**
     * Keeps the floor the user picked, so loadVenue falls back to it when the initial focus finds
     * no location.
     */
    private var selectedFloorIndex: Int? = null
    /**
     * Set by onRouteReady and cleared by back or opening search. While true, place clicks are
     * ignored and back leaves route mode instead of sending a dialog event.
     */
    private var routeActive: Boolean = false
    /**
     * Set when a focus event is sent. The next onResume clears it and recomputes the button, which
     * replaces the Dragging state.
     */
    private var locationFocusPending: Boolean = false

    /**
     * True until the first onMapReady finishes, so the focus from mapInitData is applied only
     * once.
     */
    private var initialLoad = true

    private val stateEvents = EventLiveData<MapEvent>(EventLiveDataConfig.PreferFirstObserver)
    val stateEventsLiveData: LiveData<MapEvent> = stateEvents
    private val positioningEvents = EventLiveData<StartIndoorPositioningEvent>(EventLiveDataConfig.PreferFirstObserver)
    val positioningEventsLiveData: LiveData<StartIndoorPositioningEvent> = positioningEvents
    private val dialogEvents = EventLiveData<DialogEvent>()
    val dialogEventsLiveData: LiveData<DialogEvent> = dialogEvents

    /**
     * Cancels the previous collector first, so repeated loadVenue calls never stack collectors.
     * Each position update only recomputes the location button.
     */
    private fun observePosition() {
        positionJob?.cancel()
        positionJob = positionRepository.positionUpdates()
            .onEach {
                refreshMapState()
            }
            .launchIn(viewModelScope)
    }

    /**
     * With 3 legs, step 1 shows next but not previous, and step 3 shows previous but not next. A
     * route with one leg gets HiddenStep.
     */
    private fun buildStepsState(numberOfSteps: Int, @IntRange(from = 1) currentStep: Int) =
        if (numberOfSteps > 1) {
            RouteStepState.VisibleStep(
                numberOfSteps = numberOfSteps,
                nextStepVisible = currentStep < numberOfSteps,
                previousStepVisible = currentStep > 1,
            )
        } else {
            RouteStepState.HiddenStep
        }

    /**
     * Searches for at most one location with this name inside the venue bounds and selects the
     * first hit with animation. An empty result sends nothing.
     */
    private fun focusOnPlaceName(venue: MPVenue, placeNameToFocus: String) {
        subscribeWithCallback(quadaRixRepository.searchLocations(placeNameToFocus, 1, venue.bounds)) { resultLocations ->
            val place = resultLocations.firstOrNull()
            if (place != null) {
                stateEvents.value = MapEvent.SelectPlaceEvent(animate = true, location = place)
            }
        }
    }

    /**
     * Used for places whose externalId matches no exhibitor or location. The route button shows
     * only when the venue has a graph.
     */
    private fun showPlacePreview(place: MPLocation) {
        updateMapStateWith {
            it.copy(
                selectionDetails = PlaceSelection.StandardPlace(
                    name = place.name,
                    placeId = place.locationId,
                    additionalText = levelTextCreator.create(place.floorName, place.floorIndex),
                    showRouteButton = isVenueWithGraph(),
                ),
            )
        }
    }

    /**
     * Recomputes only the location button and leaves the rest of the state as it is.
     */
    private fun refreshMapState() {
        updateMapStateWith { it.copy(locationButtonState = currentLocationButtonState()) }
    }

    /**
     * Each reference is nulled after cancelling, so a second call finds nothing to cancel.
     */
    private fun cancelPendingRequests() {
        detailsDisposable?.dispose()
        detailsDisposable = null
        locationJob?.cancel()
        locationJob = null
    }

    /**
     * Acts only on the first load. A resolved location is selected; otherwise the map moves to the
     * venue bounds. A Name source resolves to no location, so the map first moves to the bounds
     * and then a name search selects the place.
     */
    private fun focusOnLocationOrVenue(locationToFocusOn: MPLocation?, venue: MPVenue) {
        val bounds = venue.bounds
        if (initialLoad) {
            if (locationToFocusOn != null) {
                stateEvents.value = MapEvent.SelectPlaceEvent(animate = true, location = locationToFocusOn)
            } else if (bounds != null) {
                stateEvents.value = MapEvent.MoveMapEvent(viewBounds = bounds)
            }
            if (mapInitData.focusPlace is LocationSource.Name) {
                focusOnPlaceName(venue, mapInitData.focusPlace.name)
            }
        }
    }

    /**
     * Shows the loading state for this place id first. The first callback writes the exhibitor
     * error state and the second writes the loaded details.
     */
    private fun loadExhibitorDetails(place: MPLocation, exhibitorId: String) {
        updateMapStateWith { it.copy(selectionDetails = PlaceSelection.ExhibitorLoading(place.locationId)) }
        detailsDisposable = subscribeSingle(
            getExhibitorDetailsUseCase.getExhibitorDetails(place.floorName, place.floorIndex, exhibitorId, mapInitData.eventId),
            {
                updateMapStateWith { state ->
                    state.copy(
                        selectionDetails = PlaceSelection.ExhibitorLoadingError(
                            placeId = place.locationId,
                            type = PlaceType.Exhibitor,
                        ),
                    )
                }
            },
            { details ->
                updateMapStateWith { state ->
                    state.copy(
                        selectionDetails = PlaceSelection.LoadedExhibitor(
                            placeId = place.locationId,
                            exhibitorDetails = details,
                            showRouteButton = isVenueWithGraph(),
                        ),
                    )
                }
            },
        )
    }

    /**
     * Uses the same loading state as exhibitors. runCatching turns a thrown error from the suspend
     * call into a Result.
     */
    private fun loadLocationDetails(place: MPLocation, locationId: String) {
        updateMapStateWith { it.copy(selectionDetails = PlaceSelection.ExhibitorLoading(place.locationId)) }
        locationJob = viewModelScope.launch {
            val result = runCatching { getLocationDetailsUseCase.getLocationDetails(locationId, mapInitData.eventId) }
            result
                .onSuccess { locationWithExhibitors ->
                    updateMapStateWith { state ->
                        state.copy(
                            selectionDetails = PlaceSelection.LoadedLocationWithExhibitors(
                                placeId = place.locationId,
                                locationDetails = locationWithExhibitors,
                                showRouteButton = isVenueWithGraph(),
                            ),
                        )
                    }
                }
            // runCatching also catches the cancellation caused by cancelPendingRequests. That case
            // is dropped, so a cancelled load does not show an error over the newer selection.
            result.exceptionOrNull()
                ?.takeIf { it !is CancellationException }
                ?.let {
                    updateMapStateWith { state ->
                        state.copy(
                            selectionDetails = PlaceSelection.ExhibitorLoadingError(
                                placeId = place.locationId,
                                type = PlaceType.Location,
                            ),
                        )
                    }
                }
        }
    }

    /**
     * Hidden whenever the tracker has no current position, whatever the service status is;
     * otherwise the status decides.
     */
    private fun currentLocationButtonState() = if(quadaRixRepository.currentPosition() == null) LocationButtonState.Hidden else locationServiceRepository.status().toLocationButtonState()

    /**
     * TwoValues passes both values to the tracker and OneValue passes one. A Name source, a null
     * source and any call after the first load all give null.
     */
    private fun findAdministrativeLocation(venue: MPVenue): MPLocation? {
        var locationToFocusOn: MPLocation? = null
        if (initialLoad) {
            locationToFocusOn = when (val place = mapInitData.focusPlace) {
                is LocationSource.TwoValues -> quadaRixRepository.findLocation(venue.administrativeId, listOf(place.first, place.second))
                is LocationSource.OneValue -> quadaRixRepository.findLocation(venue.administrativeId, listOf(place.value))
                is LocationSource.Name, null -> null
            }
        }
        return locationToFocusOn
    }

    /**
     * The comparison with true makes a null venue or null bounds count as outside, which shows the
     * out-of-venue toast.
     */
    private fun focusOnUserLocation(locationStatus: LocationStatus.Available) {
        val isWithinCurrentVenueBounds = currentVenue?.bounds?.contains(locationStatus.point.latLng) == true
        if (isWithinCurrentVenueBounds) {
            locationFocusPending = true
            stateEvents.value = MapEvent.FocusPositionEvent(locationStatus.point.latLng, locationStatus.point.floorIndex)
            updateMapStateWith { it.copy(locationButtonState = LocationButtonState.Dragging) }
        } else {
            stateEvents.value = MapEvent.ShowToastEvent(R.string.location_out_of_venue)
        }
    }

    /**
     * The floor is chosen by priority. A focus location on floor 2 wins; otherwise the floor the
     * user last picked is used, then the venue default. After the state is set, the focus runs,
     * positioning starts with false if a position exists, and position updates are observed.
     */
    private fun loadVenue(venue: MPVenue) {
        val location = findAdministrativeLocation(venue)
        setState(
            MapState.MapWithBoundaries(
                toolbarTitle = mapInitData.title,
                viewBounds = venue.bounds,
                showSearchBar = quadaRixRepository.hasMultipleFloors(),
                selectedFloor = location?.floorIndex ?: selectedFloorIndex ?: venue.defaultFloor,
                locationButtonState = currentLocationButtonState(),
            ),
        )
        focusOnLocationOrVenue(location, venue)
        quadaRixRepository.currentPosition()?.let { positioningEvents.value = StartIndoorPositioningEvent(it, false) }
        observePosition()
    }

    private fun isVenueWithGraph() = currentVenue?.hasGraph() == true

    /**
     * Off and Unknown both map to Inactive.
     */
    private fun LocationStatus.toLocationButtonState() = when (this) {
        LocationStatus.Off -> LocationButtonState.Inactive
        LocationStatus.Unknown -> LocationButtonState.Inactive
        is LocationStatus.Available -> LocationButtonState.Active
        LocationStatus.Unavailable -> LocationButtonState.Unavailable
    }

    // The resolved step is kept between the first and the last leg of the route.
    private fun updateRouteStep(indexResolver: (Int) -> Int) {
        updateMapStateWith { latestState ->
            val routeController = requireNotNull(latestState.routeController)
            val numberOfSteps = routeController.route.legs.size
            // Clamped to 1..legs. With 3 legs at step 3, onNextStepClicked gives 4, which stays at 3. The
            // route needs at least one leg, because coerceIn(1, 0) throws.
            val step = indexResolver(routeController.currentStep).coerceIn(1, numberOfSteps)
            latestState.copy(
                routeController = routeController.copy(
                    currentStep = step,
                    header = buildStepsState(numberOfSteps, step),
                ),
            )
        }
    }

    private fun changeStepBy(difference: Int) {
        updateRouteStep { it + difference }
    }

    // Only applies the update while the map with its boundaries is shown.
    private fun updateMapStateWith(function: (MapState.MapWithBoundaries) -> MapState.MapWithBoundaries) {
        // With no state yet the update is dropped, so calls before onScreenCreated do nothing.
        val state = if (hasState()) currentState else return
        if (state is MapState.MapWithBoundaries) {
            setState(function(state))
        }
    }

    /**
     * In route mode it restores the title and search bar and removes the route controller; the
     * selection stays cleared. Otherwise it sends DialogEvent.
     */
    fun onBackPressed() {
        if (routeActive) {
            updateMapStateWith {
                it.copy(
                    toolbarTitle = mapInitData.title,
                    showSearchBar = quadaRixRepository.hasMultipleFloors(),
                    routeController = null,
                )
            }
            routeActive = false
        } else {
            dialogEvents.value = DialogEvent
        }
    }

    /**
     * Stops pending detail loads before clearing the selection, so none can bring it back.
     */
    fun onMapClosed() {
        cancelPendingRequests()
        updateMapStateWith { it.copy(selectionDetails = null) }
    }

    fun onPlaceSelected(placeId: String) {
        stateEvents.value = MapEvent.OpenDirectionsScreen(destinationPlaceId = placeId, venueId = mapInitData.venueId)
    }

    /**
     * The field is stored even when the state is not MapWithBoundaries, so a later loadVenue still
     * uses it.
     */
    fun onFloorSelected(floorIndex: Int) {
        selectedFloorIndex = floorIndex
        updateMapStateWith { state -> state.copy(selectedFloor = floorIndex) }
    }

    /**
     * Only clears the flag; the route controller stays in the state.
     */
    fun onSearchOpened() {
        routeActive = false
    }

    fun onSearchClosed() {
        updateMapStateWith { it.copy(searchState = SearchState.Idle) }
    }

    /**
     * When the status is Off or Unknown, it requests indoor positioning with true, but only if the
     * tracker has a position. Available focuses on the user, and Unavailable shows a toast.
     */
    fun onLocateMeClicked() {
        locationServiceRepository.status().let { locationStatus ->
            when (locationStatus) {
                LocationStatus.Off, LocationStatus.Unknown -> quadaRixRepository.currentPosition()?.let { positioningEvents.value = StartIndoorPositioningEvent(it, true) }
                is LocationStatus.Available -> focusOnUserLocation(locationStatus)
                LocationStatus.Unavailable -> stateEvents.value = MapEvent.ShowToastEvent(R.string.location_unavailable)
            }
        }
    }

    fun onRouteStepsHidden() {
        updateMapStateWith { it.copy(selectionDetails = null) }
    }

    fun onNavigationReset() {
        refreshMapState()
    }

    /**
     * Pending loads are cancelled before the route check, so even a click that is ignored drops
     * them.
     */
    fun onPlaceClicked(place: MPLocation) {
        cancelPendingRequests()

        if (routeActive) return

        when (val match = externalIdDetector.resolve(place.externalId)) {
            is ExternalIdMatch.Exhibitor -> loadExhibitorDetails(place, match.id)
            is ExternalIdMatch.Location -> loadLocationDetails(place, match.id)
            null -> showPlacePreview(place)
        }
    }

    /**
     * An unknown venue id moves the state to Dismissed. initialLoad is cleared afterwards, so a
     * second call does not apply the initial focus again.
     */
    fun onMapReady() {
        currentVenue = quadaRixRepository.venueById(mapInitData.venueId)
        currentVenue?.let { loadVenue(it) } ?: setState(MapState.Dismissed)
        initialLoad = false
    }

    /**
     * The step is changed before the event is sent. At the last step the step stays clamped, but
     * NextLegEvent is still sent.
     */
    fun onNextStepClicked() {
        changeStepBy(1)
        stateEvents.value = MapEvent.NextLegEvent
    }

    fun onPreviousStepClicked() {
        changeStepBy(-1)
        stateEvents.value = MapEvent.PreviousLegEvent
    }

    /**
     * An unknown id is ignored; a known one goes through the same path as a map click.
     */
    fun onPlaceIdSelected(placeId: String) {
        quadaRixRepository.locationById(placeId)?.let(::onPlaceClicked)
    }

    fun onRouteCleared() {
        refreshMapState()
    }

    /**
     * The route starts at step 1. With 4 legs the header shows next but not previous. Route mode
     * hides the search bar and clears any selection.
     */
    fun onRouteReady(fromLocation: RouteLocation, toLocation: RouteLocation, route: MPRoute) {
        routeActive = true
        val numberOfSteps = route.legs.size
        val texts = routeTextConverter.create(fromLocation, toLocation, route)
        updateMapStateWith {
            it.copy(
                toolbarTitle = stringResourceProvider.getString(R.string.route_title),
                showSearchBar = false,
                selectionDetails = null,
                routeController = RouteController(
                    route = route,
                    currentStep = 1,
                    header = buildStepsState(numberOfSteps, 1),
                    details = texts,
                ),
            )
        }
    }

    /**
     * The given index is clamped by updateRouteStep, so 0 becomes 1 and an index past the last leg
     * becomes the last step.
     */
    fun onRouteStepChanged(stepIndex: Int) {
        updateRouteStep { _ -> stepIndex }
    }

    fun onRouteStepCompleted() {
        updateMapStateWith { it.copy(searchState = SearchState.Idle) }
    }

    /**
     * ResetEvent is sent before SelectPlaceEvent, and the selection is not animated. An unknown id
     * changes nothing.
     */
    fun onLocationIdSelected(locationId: String) {
        quadaRixRepository.locationById(locationId)?.let { location ->
            updateMapStateWith { state -> state.copy(searchState = SearchState.Idle) }
            stateEvents.value = MapEvent.ResetEvent
            stateEvents.value = MapEvent.SelectPlaceEvent(animate = false, location = location)
        }
    }

    /**
     * A blank query clears both the selection and the search. Otherwise up to 15 results within
     * the venue bounds are requested; an empty list gives Empty.
     */
    fun onQueryChanged(query: String) {
        if (query.isBlank()) {
            updateMapStateWith { it.copy(selectionDetails = null, searchState = SearchState.Idle) }
        } else {
            subscribeWithCallback(searchUseCase.getDataSingle(query, 15, currentVenue?.bounds)) { results ->
                updateMapStateWith { state ->
                    state.copy(searchState = if (results.isEmpty()) SearchState.Empty else SearchState.Results(results))
                }
            }
        }
    }

    fun onExhibitorSelected(exhibitor: ExhibitorBaseInfo) {
        stateEvents.value = MapEvent.StartExhibitorScreen(exhibitorId = exhibitor.exhibitorId, eventId = exhibitor.eventId)
    }

    /**
     * An existing state is kept, so only the first call shows Loading.
     */
    fun onScreenCreated() {
        if (!hasState()) setState(MapState.Loading)
    }

    /** The map could not be shown: the SDK refused the key or gave no map control. */
    fun onMapLoadingFailed() {
        setState(MapState.LoadingFailed)
    }

    /**
     * Only acts after focusOnUserLocation; the refresh replaces Dragging with the state computed
     * from position and status.
     */
    fun onResume() {
        if (locationFocusPending) {
            locationFocusPending = false
            refreshMapState()
        }
    }
}
