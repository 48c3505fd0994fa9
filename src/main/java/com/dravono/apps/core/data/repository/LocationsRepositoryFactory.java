/*
 * Builds a LocationsRepository from a CoreLocationsApi, a LocationMapper and the
 * IoDispatcher-qualified CoroutineDispatcher. get() resolves the three providers in that order and
 * forwards them to newInstance, which calls the constructor directly. AppSingleton appears only as
 * metadata, and each get() on this class still creates a new repository.
 */
package com.dravono.apps.core.data.repository;

import com.dravono.apps.core.data.graphql.core.CoreLocationsApi;

import app.exhibitor.LocationMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("com.dravono.apps.core.di.AppSingleton")
@QualifierMetadata("com.dravono.apps.core.di.IoDispatcher")
@DaggerGenerated
public final class LocationsRepositoryFactory implements Factory<LocationsRepository> {
  private final Provider<CoreLocationsApi> coreLocationsApiProvider;

  /**
   * Typed LocationMapper although the field is named as a data converter. It becomes the
   * repository's second constructor argument.
   */
  private final Provider<LocationMapper> dataConverterProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public LocationsRepositoryFactory(Provider<CoreLocationsApi> coreLocationsApiProvider,
      Provider<LocationMapper> dataConverterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.coreLocationsApiProvider = coreLocationsApiProvider;
    this.dataConverterProvider = dataConverterProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LocationsRepository get() {
    // Each provider is asked once per call. A failure in the API provider stops the call before
    // the mapper or dispatcher is fetched.
    return newInstance(coreLocationsApiProvider.get(), dataConverterProvider.get(), ioDispatcherProvider.get());
  }

  public static LocationsRepositoryFactory create(
      Provider<CoreLocationsApi> coreLocationsApiProvider,
      Provider<LocationMapper> dataConverterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new LocationsRepositoryFactory(coreLocationsApiProvider, dataConverterProvider, ioDispatcherProvider);
  }

  public static LocationsRepository newInstance(CoreLocationsApi coreLocationsApi,
      LocationMapper dataConverter, CoroutineDispatcher ioDispatcher) {
    return new LocationsRepository(coreLocationsApi, dataConverter, ioDispatcher);
  }
}
