/*
 * Builds a SlotRepository from a CoreSlotsApi, a SlotConverter and the IoDispatcher-qualified
 * CoroutineDispatcher. get() resolves the three providers and passes them to newInstance, which
 * calls the constructor in the same order.
 */
package com.dravono.apps.core.data.repository;

import com.dravono.apps.core.data.graphql.core.CoreSlotsApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import app.slots.SlotConverter;

/**
 * AppSingleton appears only as metadata. get() itself constructs a new SlotRepository every time
 * it runs.
 */
@ScopeMetadata("com.dravono.apps.core.di.AppSingleton")
@QualifierMetadata("com.dravono.apps.core.di.IoDispatcher")
@DaggerGenerated
public final class SlotRepositoryFactory implements Factory<SlotRepository> {
  private final Provider<CoreSlotsApi> coreSlotsApiProvider;

  private final Provider<SlotConverter> slotConverterProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SlotRepositoryFactory(Provider<CoreSlotsApi> coreSlotsApiProvider,
      Provider<SlotConverter> slotConverterProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.coreSlotsApiProvider = coreSlotsApiProvider;
    this.slotConverterProvider = slotConverterProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SlotRepository get() {
    // Dependencies are fetched at call time, so any change in what a provider returns shows up in
    // the next repository built.
    return newInstance(coreSlotsApiProvider.get(), slotConverterProvider.get(), ioDispatcherProvider.get());
  }

  public static SlotRepositoryFactory create(Provider<CoreSlotsApi> coreSlotsApiProvider,
      Provider<SlotConverter> slotConverterProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SlotRepositoryFactory(coreSlotsApiProvider, slotConverterProvider, ioDispatcherProvider);
  }

  public static SlotRepository newInstance(CoreSlotsApi coreSlotsApi, SlotConverter slotConverter,
      CoroutineDispatcher ioDispatcher) {
    return new SlotRepository(coreSlotsApi, slotConverter, ioDispatcher);
  }
}
