package com.dravono.apps.feature.people.person.generators;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import exhibitor.ExhibitorSummaryMapper;

/**
 * Creates a new ExhibitorCardGenerator per get call. It is built from the ExhibitorSummaryMapper held in
 * exhibitorMapperProvider and from Android Resources.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProvideGeneratorFactory implements Factory<ExhibitorCardGenerator> {
  private final Provider<ExhibitorSummaryMapper> exhibitorMapperProvider;

  private final Provider<Resources> resourcesProvider;

  public ProvideGeneratorFactory(Provider<ExhibitorSummaryMapper> exhibitorMapperProvider,
      Provider<Resources> resourcesProvider) {
    this.exhibitorMapperProvider = exhibitorMapperProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ExhibitorCardGenerator get() {
    return provideGenerator(exhibitorMapperProvider.get(), resourcesProvider.get());
  }

  public static ProvideGeneratorFactory create(Provider<ExhibitorSummaryMapper> exhibitorMapperProvider,
      Provider<Resources> resourcesProvider) {
    return new ProvideGeneratorFactory(exhibitorMapperProvider, resourcesProvider);
  }

  /**
   * The mapper goes first and Resources second, matching the ExhibitorCardGenerator constructor.
   */
  public static ExhibitorCardGenerator provideGenerator(ExhibitorSummaryMapper exhibitorMapper, Resources resources) {
    return new ExhibitorCardGenerator(exhibitorMapper, resources);
  }
}
