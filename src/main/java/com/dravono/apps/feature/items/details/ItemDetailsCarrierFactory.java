/*
 * Supplies ItemDetailsCarrier objects for Dagger, each wrapping one ItemDetailsSource taken from a
 * provider; create builds the factory, get fetches the source and passes it to newInstance, and
 * newInstance calls the constructor.
 */
package com.dravono.apps.feature.items.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tb.ItemDetailsSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ItemDetailsCarrierFactory implements Factory<ItemDetailsCarrier> {
  private final Provider<ItemDetailsSource> inputProvider;

  public ItemDetailsCarrierFactory(Provider<ItemDetailsSource> inputProvider) {
    this.inputProvider = inputProvider;
  }

  @Override
  public ItemDetailsCarrier get() {
    // A source is requested on every call, so two carriers share a source only if its provider
    // returns the same instance.
    return newInstance(inputProvider.get());
  }

  public static ItemDetailsCarrierFactory create(Provider<ItemDetailsSource> inputProvider) {
    return new ItemDetailsCarrierFactory(inputProvider);
  }

  public static ItemDetailsCarrier newInstance(ItemDetailsSource input) {
    return new ItemDetailsCarrier(input);
  }
}
