/*
 * Builds ProductPage objects for Dagger from a pagination data converter and a product state
 * converter. On each call, get() pulls one instance from each stored provider and passes them to
 * newInstance, which calls the ProductPage constructor.
 */
package app.converters;

import common.PaginationDataConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductPageFactory implements Factory<ProductPage> {
    // Providers stay unresolved until get() runs, so constructing this factory never creates
    // converters.
    private final Provider<PaginationDataConverter> paginationDataConverterProvider;

    private final Provider<ProductStateConverter> productBaseDataConverterProvider;

  public ProductPageFactory(Provider<PaginationDataConverter> paginationDataConverterProvider,
      Provider<ProductStateConverter> productBaseDataConverterProvider) {
    this.paginationDataConverterProvider = paginationDataConverterProvider;
    this.productBaseDataConverterProvider = productBaseDataConverterProvider;
  }

  @Override
  public ProductPage get() {
    // The pagination converter comes first, matching the ProductPage constructor. The two types
    // differ, so swapping them fails to compile.
    return newInstance(paginationDataConverterProvider.get(), productBaseDataConverterProvider.get());
  }

  public static ProductPageFactory create(
      Provider<PaginationDataConverter> paginationDataConverterProvider,
      Provider<ProductStateConverter> productBaseDataConverterProvider) {
    // Static alternative to the constructor, with the same effect.
    return new ProductPageFactory(paginationDataConverterProvider, productBaseDataConverterProvider);
  }

  public static ProductPage newInstance(PaginationDataConverter paginationDataConverter,
      ProductStateConverter productBaseDataConverter) {
    return new ProductPage(paginationDataConverter, productBaseDataConverter);
  }
}
