/*
 * Dagger factory for ExhibitorListItemConverter: it keeps a provider of
 * BasicExhibitorDataConverter and, on each get(), resolves it and passes the result to
 * newInstance(), which calls the converter's constructor. create() makes a new factory per call,
 * since each factory carries its own provider.
 */
package app.exhibitor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped binding that wraps a BasicExhibitorDataConverter in a new ExhibitorListItemConverter.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExhibitorListItemConverterFactory implements Factory<ExhibitorListItemConverter> {
  /**
   * Held unresolved, so nothing is built until get() runs.
   */
  private final Provider<BasicExhibitorDataConverter> basicExhibitorDataConverterProvider;

  public ExhibitorListItemConverterFactory(
      Provider<BasicExhibitorDataConverter> basicExhibitorDataConverterProvider) {
    this.basicExhibitorDataConverterProvider = basicExhibitorDataConverterProvider;
  }

  /**
   * The dependency is fetched per call, so whether list item converters share one
   * BasicExhibitorDataConverter is up to the provider.
   */
  @Override
  public ExhibitorListItemConverter get() {
    return newInstance(basicExhibitorDataConverterProvider.get());
  }

  public static ExhibitorListItemConverterFactory create(
      Provider<BasicExhibitorDataConverter> basicExhibitorDataConverterProvider) {
    return new ExhibitorListItemConverterFactory(basicExhibitorDataConverterProvider);
  }

  /**
   * Builds from a converter the caller already has, skipping the provider.
   */
  public static ExhibitorListItemConverter newInstance(
      BasicExhibitorDataConverter basicExhibitorDataConverter) {
    return new ExhibitorListItemConverter(basicExhibitorDataConverter);
  }
}
