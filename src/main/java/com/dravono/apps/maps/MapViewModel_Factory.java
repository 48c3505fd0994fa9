/*
 * Builds MapViewModel instances that need one runtime value, MapInitData, along with eleven
 * injected dependencies. Because get takes an argument, this class does not implement the plain
 * Factory interface. MapViewModelFactoryProvider wraps it and exposes it as
 * MapViewModel.MapViewModelFactory. A call to get reads every provider, inserts the init data as
 * the second argument, and passes the set to newInstance, which runs the constructor. Code with
 * every value at hand can call newInstance directly.
 */
package com.dravono.apps.maps;

import com.dravono.apps.core.common.StringResourceProvider;
import com.dravono.apps.core.ui.base.BaseDependencies;
import com.dravono.apps.maps.logic.ExhibitorDetailsLoader;
import com.dravono.apps.maps.logic.ExternalIdResolver;
import com.dravono.apps.maps.logic.LevelTextCreator;
import com.dravono.apps.maps.logic.LocationDetailsLoader;
import com.dravono.apps.maps.logic.LocationSearcher;
import com.dravono.apps.maps.logic.MapLocationTracker;
import com.dravono.apps.maps.positioning.UserPositionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import locationservice.LocationServiceRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapViewModel_Factory {
  /**
   * Each provider field holds the source for one constructor argument. The fields are kept in
   * constructor order, except that MapInitData has no provider because it arrives per call.
   */
  private final Provider<BaseDependencies> baseDependenciesProvider;

  private final Provider<MapLocationTracker> mapLocationTrackerProvider;

  private final Provider<LocationSearcher> locationSearcherProvider;

  private final Provider<ExternalIdResolver> externalIdResolverProvider;

  /**
   * This field's name does not end in Provider like its siblings, but it holds a Provider of
   * StringResourceProvider, and get() calls it like the others.
   */
  private final Provider<StringResourceProvider> stringResourceProvider;

  /**
   * RouteDetailsTextsFactory_Factory is one Factory able to fill this provider.
   */
  private final Provider<RouteDetailsTextsFactory> routeDetailsTextsFactoryProvider;

  /**
   * The remaining providers supply the level, exhibitor, location and user-position collaborators.
   * Each is read once per get() call.
   */
  private final Provider<LevelTextCreator> levelTextCreatorProvider;

  private final Provider<ExhibitorDetailsLoader> exhibitorDetailsLoaderProvider;

  private final Provider<LocationDetailsLoader> locationDetailsLoaderProvider;

  private final Provider<LocationServiceRepository> locationServiceRepositoryProvider;

  private final Provider<UserPositionRepository> userPositionRepositoryProvider;

  public MapViewModel_Factory(Provider<BaseDependencies> baseDependenciesProvider,
      Provider<MapLocationTracker> mapLocationTrackerProvider,
      Provider<LocationSearcher> locationSearcherProvider,
      Provider<ExternalIdResolver> externalIdResolverProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<RouteDetailsTextsFactory> routeDetailsTextsFactoryProvider,
      Provider<LevelTextCreator> levelTextCreatorProvider,
      Provider<ExhibitorDetailsLoader> exhibitorDetailsLoaderProvider,
      Provider<LocationDetailsLoader> locationDetailsLoaderProvider,
      Provider<LocationServiceRepository> locationServiceRepositoryProvider,
      Provider<UserPositionRepository> userPositionRepositoryProvider) {
    this.baseDependenciesProvider = baseDependenciesProvider;
    this.mapLocationTrackerProvider = mapLocationTrackerProvider;
    this.locationSearcherProvider = locationSearcherProvider;
    this.externalIdResolverProvider = externalIdResolverProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.routeDetailsTextsFactoryProvider = routeDetailsTextsFactoryProvider;
    this.levelTextCreatorProvider = levelTextCreatorProvider;
    this.exhibitorDetailsLoaderProvider = exhibitorDetailsLoaderProvider;
    this.locationDetailsLoaderProvider = locationDetailsLoaderProvider;
    this.locationServiceRepositoryProvider = locationServiceRepositoryProvider;
    this.userPositionRepositoryProvider = userPositionRepositoryProvider;
  }

  /**
   * The init data is placed second, after the base dependencies, to match the constructor. Each
   * call fetches fresh values from all eleven providers, so two map view models share a dependency
   * only if its provider returns the same object.
   */
  public MapViewModel get(MapInitData mapInitData) {
    return newInstance(baseDependenciesProvider.get(), mapInitData, mapLocationTrackerProvider.get(), locationSearcherProvider.get(), externalIdResolverProvider.get(), stringResourceProvider.get(), routeDetailsTextsFactoryProvider.get(), levelTextCreatorProvider.get(), exhibitorDetailsLoaderProvider.get(), locationDetailsLoaderProvider.get(), locationServiceRepositoryProvider.get(), userPositionRepositoryProvider.get());
  }

  /**
   * Takes the eleven providers in the same order as the constructor. Passing them by position
   * means two providers of the same type would be swapped without any error.
   */
  public static MapViewModel_Factory create(Provider<BaseDependencies> baseDependenciesProvider,
      Provider<MapLocationTracker> mapLocationTrackerProvider,
      Provider<LocationSearcher> locationSearcherProvider,
      Provider<ExternalIdResolver> externalIdResolverProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<RouteDetailsTextsFactory> routeDetailsTextsFactoryProvider,
      Provider<LevelTextCreator> levelTextCreatorProvider,
      Provider<ExhibitorDetailsLoader> exhibitorDetailsLoaderProvider,
      Provider<LocationDetailsLoader> locationDetailsLoaderProvider,
      Provider<LocationServiceRepository> locationServiceRepositoryProvider,
      Provider<UserPositionRepository> userPositionRepositoryProvider) {
    return new MapViewModel_Factory(baseDependenciesProvider, mapLocationTrackerProvider, locationSearcherProvider, externalIdResolverProvider, stringResourceProvider, routeDetailsTextsFactoryProvider, levelTextCreatorProvider, exhibitorDetailsLoaderProvider, locationDetailsLoaderProvider, locationServiceRepositoryProvider, userPositionRepositoryProvider);
  }

  /**
   * Twelve values are forwarded by position, so this parameter order must match the MapViewModel
   * constructor exactly, with mapInitData second.
   */
  public static MapViewModel newInstance(BaseDependencies baseDependencies, MapInitData mapInitData,
      MapLocationTracker mapLocationTracker, LocationSearcher locationSearcher,
      ExternalIdResolver externalIdResolver, StringResourceProvider stringResourceProvider,
      RouteDetailsTextsFactory routeDetailsTextsFactory, LevelTextCreator levelTextCreator,
      ExhibitorDetailsLoader exhibitorDetailsLoader, LocationDetailsLoader locationDetailsLoader,
      LocationServiceRepository locationServiceRepository, UserPositionRepository userPositionRepository) {
    return new MapViewModel(baseDependencies, mapInitData, mapLocationTracker, locationSearcher, externalIdResolver, stringResourceProvider, routeDetailsTextsFactory, levelTextCreator, exhibitorDetailsLoader, locationDetailsLoader, locationServiceRepository, userPositionRepository);
  }
}
