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
 * dataProvider and from Android Resources.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProvideGeneratorFactory implements Factory<ExhibitorCardGenerator> {
  private final Provider<ExhibitorSummaryMapper> dataProvider;

  private final Provider<Resources> resourcesProvider;

  public ProvideGeneratorFactory(Provider<ExhibitorSummaryMapper> dataProvider,
      Provider<Resources> resourcesProvider) {
    this.dataProvider = dataProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ExhibitorCardGenerator get() {
    return provideGenerator(dataProvider.get(), resourcesProvider.get());
  }

  public static ProvideGeneratorFactory create(Provider<ExhibitorSummaryMapper> dataProvider,
      Provider<Resources> resourcesProvider) {
    return new ProvideGeneratorFactory(dataProvider, resourcesProvider);
  }

  /**
   * The mapper goes first and Resources second, matching the ExhibitorCardGenerator constructor.
   */
  public static ExhibitorCardGenerator provideGenerator(ExhibitorSummaryMapper data, Resources resources) {
    return new ExhibitorCardGenerator(data, resources);
  }
}
