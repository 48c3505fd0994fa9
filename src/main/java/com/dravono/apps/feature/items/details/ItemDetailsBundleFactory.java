/*
 * Builds ItemDetailsBundle objects for Dagger from five dependencies: event domain data, a
 * carrier, a wrapper, a loader and item analytics. The create method wraps five providers in a
 * factory, get pulls one value from each provider and hands them to newInstance, and newInstance
 * calls the ItemDetailsBundle constructor directly. Callers that already hold the values can skip
 * the providers and call newInstance themselves.
 */
package com.dravono.apps.feature.items.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.exhibitor.EventDomainData;
import tb.ItemDetailsAnalytics;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ItemDetailsBundleFactory implements Factory<ItemDetailsBundle> {
  // Providers are held, not their values, so each get call asks all five again; whether that
  // yields fresh or shared objects depends on how they are bound.
  private final Provider<EventDomainData> eventDomainDataProvider;

  private final Provider<ItemDetailsCarrier> carrierProvider;

  private final Provider<ItemDetailsWrapper> wrapperProvider;

  private final Provider<ItemDetailsLoader> loaderProvider;

  private final Provider<ItemDetailsAnalytics> itemDetailsAnalyticsProvider;

  public ItemDetailsBundleFactory(
      Provider<EventDomainData> eventDomainDataProvider,
      Provider<ItemDetailsCarrier> carrierProvider,
      Provider<ItemDetailsWrapper> wrapperProvider, Provider<ItemDetailsLoader> loaderProvider,
      Provider<ItemDetailsAnalytics> itemDetailsAnalyticsProvider) {
    this.eventDomainDataProvider = eventDomainDataProvider;
    this.carrierProvider = carrierProvider;
    this.wrapperProvider = wrapperProvider;
    this.loaderProvider = loaderProvider;
    this.itemDetailsAnalyticsProvider = itemDetailsAnalyticsProvider;
  }

  @Override
  public ItemDetailsBundle get() {
    // Java evaluates the arguments left to right, so the providers are queried in constructor
    // order, and an exception from one stops the later ones from being called.
    return newInstance(eventDomainDataProvider.get(), carrierProvider.get(), wrapperProvider.get(), loaderProvider.get(), itemDetailsAnalyticsProvider.get());
  }

  public static ItemDetailsBundleFactory create(
      Provider<EventDomainData> eventDomainDataProvider,
      Provider<ItemDetailsCarrier> carrierProvider,
      Provider<ItemDetailsWrapper> wrapperProvider, Provider<ItemDetailsLoader> loaderProvider,
      Provider<ItemDetailsAnalytics> itemDetailsAnalyticsProvider) {
    return new ItemDetailsBundleFactory(eventDomainDataProvider, carrierProvider, wrapperProvider, loaderProvider, itemDetailsAnalyticsProvider);
  }

  public static ItemDetailsBundle newInstance(EventDomainData eventDomainData,
      ItemDetailsCarrier carrier, ItemDetailsWrapper wrapper, ItemDetailsLoader loader,
      ItemDetailsAnalytics itemDetailsAnalytics) {
    return new ItemDetailsBundle(eventDomainData, carrier, wrapper, loader, itemDetailsAnalytics);
  }
}
