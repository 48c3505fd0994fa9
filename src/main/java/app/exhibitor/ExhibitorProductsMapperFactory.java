/*
 * Dagger factory for ExhibitorProductsMapper, which needs a ProductCategoryConverter and a
 * ProductStateConverter. Both providers are stored at construction and resolved in get(), and
 * their results go to newInstance() in constructor order.
 */
package app.exhibitor;

import app.converters.ProductCategoryConverter;
import app.converters.ProductStateConverter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped binding for ExhibitorProductsMapper, built from a category converter and a product
 * state converter.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExhibitorProductsMapperFactory implements Factory<ExhibitorProductsMapper> {
  /**
   * Resolved first in get(); its value becomes the mapper's first constructor argument.
   */
  private final Provider<ProductCategoryConverter> productCategoryConverterProvider;

  /**
   * ProductStateConverter is also the only dependency of ExhibitorAdvertisementDataConverterFactory. Each factory
   * keeps its own provider.
   */
  private final Provider<ProductStateConverter> productBaseDataConverterProvider;

  /**
   * Only stores the providers, so neither converter is created before get().
   */
  public ExhibitorProductsMapperFactory(
      Provider<ProductCategoryConverter> productCategoryConverterProvider,
      Provider<ProductStateConverter> productBaseDataConverterProvider) {
    this.productCategoryConverterProvider = productCategoryConverterProvider;
    this.productBaseDataConverterProvider = productBaseDataConverterProvider;
  }

  /**
   * Both providers are asked on every call, the category converter first. Each call returns a new
   * mapper.
   */
  @Override
  public ExhibitorProductsMapper get() {
    return newInstance(productCategoryConverterProvider.get(), productBaseDataConverterProvider.get());
  }

  /**
   * Returns a new factory on every call, since each one carries these two providers; unlike the
   * dependency-free factories, no factory instance is shared.
   */
  public static ExhibitorProductsMapperFactory create(
      Provider<ProductCategoryConverter> productCategoryConverterProvider,
      Provider<ProductStateConverter> productBaseDataConverterProvider) {
    return new ExhibitorProductsMapperFactory(productCategoryConverterProvider, productBaseDataConverterProvider);
  }

  /**
   * Direct construction from two existing converters, bypassing the providers; the argument order
   * matches the mapper's constructor.
   */
  public static ExhibitorProductsMapper newInstance(
      ProductCategoryConverter productCategoryConverter,
      ProductStateConverter productBaseDataConverter) {
    return new ExhibitorProductsMapper(productCategoryConverter, productBaseDataConverter);
  }
}
