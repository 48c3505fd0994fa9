package product;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.converters.SimpleConverter;

import javax.inject.Provider;

/**
 * Builds a ProductBookmarkUpdater from a single SimpleConverter.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProductBookmarkUpdaterFactory implements Factory<ProductBookmarkUpdater> {
  private final Provider<SimpleConverter> simpleConverterProvider;

  public ProductBookmarkUpdaterFactory(Provider<SimpleConverter> simpleConverterProvider) {
    this.simpleConverterProvider = simpleConverterProvider;
  }

  // The provider is queried on every call, so whether updaters share a converter depends on how
  // that provider is scoped.
  @Override
  public ProductBookmarkUpdater get() {
    return newInstance(simpleConverterProvider.get());
  }

  public static ProductBookmarkUpdaterFactory create(Provider<SimpleConverter> simpleConverterProvider) {
    return new ProductBookmarkUpdaterFactory(simpleConverterProvider);
  }

  // Skips the provider, for callers that already hold a converter.
  public static ProductBookmarkUpdater newInstance(SimpleConverter simpleConverter) {
    return new ProductBookmarkUpdater(simpleConverter);
  }
}
