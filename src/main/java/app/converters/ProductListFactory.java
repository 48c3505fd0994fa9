/*
 * Builds ProductList objects for Dagger from four converters: view mode, product category,
 * pagination data and product state. The providers are kept from construction, and each is asked
 * for an instance only inside get(). get() hands the results to newInstance, the sole caller of
 * the ProductList constructor.
 */
package app.converters;

import common.PaginationDataConverter;
import common.ViewModeConverter;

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
public final class ProductListFactory implements Factory<ProductList> {
    // Holding providers instead of converters delays resolving them until get(). Each get() call
    // queries every provider again instead of reusing earlier results.
    private final Provider<ViewModeConverter> viewModeConverterProvider;

    private final Provider<ProductCategoryConverter> productCategoryConverterProvider;

    private final Provider<PaginationDataConverter> paginationDataConverterProvider;

    private final Provider<ProductStateConverter> productBaseDataConverterProvider;

  public ProductListFactory(Provider<ViewModeConverter> viewModeConverterProvider,
      Provider<ProductCategoryConverter> productCategoryConverterProvider,
      Provider<PaginationDataConverter> paginationDataConverterProvider,
      Provider<ProductStateConverter> productBaseDataConverterProvider) {
    this.viewModeConverterProvider = viewModeConverterProvider;
    this.productCategoryConverterProvider = productCategoryConverterProvider;
    this.paginationDataConverterProvider = paginationDataConverterProvider;
    this.productBaseDataConverterProvider = productBaseDataConverterProvider;
  }

  @Override
  public ProductList get() {
    // The order matches the ProductList constructor. The four parameter types all differ, so
    // reordering them fails to compile instead of silently mixing up the converters.
    return newInstance(viewModeConverterProvider.get(), productCategoryConverterProvider.get(), paginationDataConverterProvider.get(), productBaseDataConverterProvider.get());
  }

  public static ProductListFactory create(Provider<ViewModeConverter> viewModeConverterProvider,
      Provider<ProductCategoryConverter> productCategoryConverterProvider,
      Provider<PaginationDataConverter> paginationDataConverterProvider,
      Provider<ProductStateConverter> productBaseDataConverterProvider) {
    // Equivalent to calling the constructor; no provider is invoked here.
    return new ProductListFactory(viewModeConverterProvider, productCategoryConverterProvider, paginationDataConverterProvider, productBaseDataConverterProvider);
  }

  public static ProductList newInstance(ViewModeConverter viewModeConverter,
      ProductCategoryConverter productCategoryConverter,
      PaginationDataConverter paginationDataConverter,
      ProductStateConverter productBaseDataConverter) {
    // Lets callers that already have the converters build a ProductList without any provider.
    return new ProductList(viewModeConverter, productCategoryConverter, paginationDataConverter, productBaseDataConverter);
  }
}
