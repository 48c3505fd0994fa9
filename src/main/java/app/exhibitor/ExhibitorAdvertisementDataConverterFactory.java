/*
 * Dagger factory for ExhibitorAdvertisementDataConverter. It stores a ProductStateConverter
 * provider, and get resolves it and passes it to newInstance, which calls the constructor. If that
 * provider is a ProductStateConverterFactory, one get here also builds a basic exhibitor data
 * converter and a basic info converter, and reads a bookmark converter.
 */
package app.exhibitor;

import app.converters.ProductStateConverter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped, unqualified binding that builds an ExhibitorAdvertisementDataConverter from one
 * ProductStateConverter.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExhibitorAdvertisementDataConverterFactory implements Factory<ExhibitorAdvertisementDataConverter> {
  /**
   * Kept unresolved, so the factory can be built before any ProductStateConverter exists.
   */
  private final Provider<ProductStateConverter> productBaseDataConverterProvider;

  public ExhibitorAdvertisementDataConverterFactory(
      Provider<ProductStateConverter> productBaseDataConverterProvider) {
    this.productBaseDataConverterProvider = productBaseDataConverterProvider;
  }

  /**
   * The provider is asked on every call, so each call returns a new converter. Nothing is cached
   * here.
   */
  @Override
  public ExhibitorAdvertisementDataConverter get() {
    return newInstance(productBaseDataConverterProvider.get());
  }

  /**
   * Returns a new factory on each call and does not check the provider.
   */
  public static ExhibitorAdvertisementDataConverterFactory create(
      Provider<ProductStateConverter> productBaseDataConverterProvider) {
    return new ExhibitorAdvertisementDataConverterFactory(productBaseDataConverterProvider);
  }

  public static ExhibitorAdvertisementDataConverter newInstance(
      ProductStateConverter productBaseDataConverter) {
    return new ExhibitorAdvertisementDataConverter(productBaseDataConverter);
  }
}
