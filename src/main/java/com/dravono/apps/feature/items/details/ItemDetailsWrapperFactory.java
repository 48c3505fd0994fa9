/*
 * Supplies ItemDetailsWrapper objects for Dagger, each built around one ExhibitorSummaryMapper.
 * The create method wraps the mapper provider in a factory, get resolves the mapper on every call
 * and passes it to newInstance, and newInstance calls the ItemDetailsWrapper constructor.
 */
package com.dravono.apps.feature.items.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import exhibitor.ExhibitorSummaryMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ItemDetailsWrapperFactory implements Factory<ItemDetailsWrapper> {
  private final Provider<ExhibitorSummaryMapper> exhibitorSummaryMapperProvider;

  public ItemDetailsWrapperFactory(Provider<ExhibitorSummaryMapper> exhibitorSummaryMapperProvider) {
    this.exhibitorSummaryMapperProvider = exhibitorSummaryMapperProvider;
  }

  @Override
  public ItemDetailsWrapper get() {
    return newInstance(exhibitorSummaryMapperProvider.get());
  }

  public static ItemDetailsWrapperFactory create(
      Provider<ExhibitorSummaryMapper> exhibitorSummaryMapperProvider) {
    return new ItemDetailsWrapperFactory(exhibitorSummaryMapperProvider);
  }

  // Takes a ready mapper, so callers outside the injection graph can build a wrapper without
  // supplying a provider.
  public static ItemDetailsWrapper newInstance(ExhibitorSummaryMapper exhibitorSummaryMapper) {
    return new ItemDetailsWrapper(exhibitorSummaryMapper);
  }
}
