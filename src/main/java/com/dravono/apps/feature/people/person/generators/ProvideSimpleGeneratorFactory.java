/*
 * Binds CustomFieldsGenerator to a single SimpleSource dependency, which is resolved from its
 * provider on each get call and passed to the static provideSimpleGenerator.
 */
package com.dravono.apps.feature.people.person.generators;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import naming.SimpleSource;

/**
 * Supplies a CustomFieldsGenerator. Each get call wraps the current SimpleSource in a new instance.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProvideSimpleGeneratorFactory implements Factory<CustomFieldsGenerator> {
  /**
   * This is the only input, and the provider decides whether successive generators share one
   * SimpleSource.
   */
  private final Provider<SimpleSource> sourceProvider;

  public ProvideSimpleGeneratorFactory(Provider<SimpleSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public CustomFieldsGenerator get() {
    return provideSimpleGenerator(sourceProvider.get());
  }

  public static ProvideSimpleGeneratorFactory create(Provider<SimpleSource> sourceProvider) {
    return new ProvideSimpleGeneratorFactory(sourceProvider);
  }

  /**
   * Calls the constructor with the source as given, so a generator can be built without a factory
   * instance.
   */
  public static CustomFieldsGenerator provideSimpleGenerator(SimpleSource source) {
    return new CustomFieldsGenerator(source);
  }
}
