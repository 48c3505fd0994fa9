/*
 * Adapts MapViewModel_Factory to the MapViewModelFactory interface, so callers only supply
 * MapInitData for each view model. provide wraps this adapter in a SingleCheckProvider for
 * injection into MapIndoorsActivity.
 */
package com.dravono.apps.maps;

import dagger.internal.DaggerGenerated;

import inject.SingleCheckProvider;

import javax.inject.Provider;

@DaggerGenerated
public final class MapViewModelFactoryProvider implements MapViewModel.MapViewModelFactory {
  private final MapViewModel_Factory factory;

  MapViewModelFactoryProvider(MapViewModel_Factory factory) {
    this.factory = factory;
  }

  @Override
  public MapViewModel create(MapInitData mapInitData) {
    return factory.get(mapInitData);
  }

  public static Provider<MapViewModel.MapViewModelFactory> provide(MapViewModel_Factory factory) {
    return SingleCheckProvider.create(new MapViewModelFactoryProvider(factory));
  }
}
