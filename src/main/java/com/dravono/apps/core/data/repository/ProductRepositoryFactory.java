/*
 * Builds a ProductRepository from a CoreProductApiClient, the IoDispatcher-qualified
 * CoroutineDispatcher and five further dependencies held in converter-named fields. The
 * constructor and create() only store seven providers. get() resolves them in declaration order
 * and passes the values to newInstance, which invokes the ProductRepository constructor with
 * identical ordering. Unlike the AppSingleton-scoped repository factories beside it, this one has
 * empty scope metadata, so nothing marks the result for reuse.
 */
package com.dravono.apps.core.data.repository;

import com.dravono.apps.core.data.graphql.CursorDataToPaginationInputConverter;
import com.dravono.apps.core.data.graphql.core.CoreProductApiClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import mycommunity.MyCommunityViewDataConverter;

import product.ProductDomainDataConverter;
import app.converters.ProductList;
import app.converters.ProductPage;

@ScopeMetadata
@QualifierMetadata("com.dravono.apps.core.di.IoDispatcher")
@DaggerGenerated
public final class ProductRepositoryFactory implements Factory<ProductRepository> {
  private final Provider<CoreProductApiClient> coreProductApiClientProvider;

  private final Provider<ProductDomainDataConverter> productDomainDataConverterProvider;

  /**
   * Typed ProductList and passed third, as productListDomainDataConverter.
   */
  private final Provider<ProductList> productListDomainDataConverterProvider;

  /**
   * Fourth argument. Of the repository factories here, only this one takes a
   * CursorDataToPaginationInputConverter.
   */
  private final Provider<CursorDataToPaginationInputConverter> cursorDataToPaginationInputConverterProvider;

  /**
   * ExhibitorRepositoryFactory also requests ProductPage. Whether the two repositories share one
   * object depends on how ProductPage is bound, not on either factory.
   */
  private final Provider<ProductPage> productsConnectionConverterProvider;

  /**
   * The MyCommunityViewDataConverter goes to the product repository sixth, just before the
   * dispatcher.
   */
  private final Provider<MyCommunityViewDataConverter> myCommunityViewDataConverterProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ProductRepositoryFactory(Provider<CoreProductApiClient> coreProductApiClientProvider,
      Provider<ProductDomainDataConverter> productDomainDataConverterProvider,
      Provider<ProductList> productListDomainDataConverterProvider,
      Provider<CursorDataToPaginationInputConverter> cursorDataToPaginationInputConverterProvider,
      Provider<ProductPage> productsConnectionConverterProvider,
      Provider<MyCommunityViewDataConverter> myCommunityViewDataConverterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.coreProductApiClientProvider = coreProductApiClientProvider;
    this.productDomainDataConverterProvider = productDomainDataConverterProvider;
    this.productListDomainDataConverterProvider = productListDomainDataConverterProvider;
    this.cursorDataToPaginationInputConverterProvider = cursorDataToPaginationInputConverterProvider;
    this.productsConnectionConverterProvider = productsConnectionConverterProvider;
    this.myCommunityViewDataConverterProvider = myCommunityViewDataConverterProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ProductRepository get() {
    // There are seven provider calls per get(). If one throws, the later ones are never invoked
    // and no repository is built.
    return newInstance(coreProductApiClientProvider.get(), productDomainDataConverterProvider.get(), productListDomainDataConverterProvider.get(), cursorDataToPaginationInputConverterProvider.get(), productsConnectionConverterProvider.get(), myCommunityViewDataConverterProvider.get(), ioDispatcherProvider.get());
  }

  public static ProductRepositoryFactory create(
      Provider<CoreProductApiClient> coreProductApiClientProvider,
      Provider<ProductDomainDataConverter> productDomainDataConverterProvider,
      Provider<ProductList> productListDomainDataConverterProvider,
      Provider<CursorDataToPaginationInputConverter> cursorDataToPaginationInputConverterProvider,
      Provider<ProductPage> productsConnectionConverterProvider,
      Provider<MyCommunityViewDataConverter> myCommunityViewDataConverterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ProductRepositoryFactory(coreProductApiClientProvider, productDomainDataConverterProvider, productListDomainDataConverterProvider, cursorDataToPaginationInputConverterProvider, productsConnectionConverterProvider, myCommunityViewDataConverterProvider, ioDispatcherProvider);
  }

  /**
   * The parameter order here is what the call in get() depends on. Inserting a dependency means
   * updating the fields, the constructor, create(), get() and this method together.
   */
  public static ProductRepository newInstance(CoreProductApiClient coreProductApiClient,
      ProductDomainDataConverter productDomainDataConverter,
      ProductList productListDomainDataConverter,
      CursorDataToPaginationInputConverter cursorDataToPaginationInputConverter,
      ProductPage productsConnectionConverter, MyCommunityViewDataConverter myCommunityViewDataConverter,
      CoroutineDispatcher ioDispatcher) {
    return new ProductRepository(coreProductApiClient, productDomainDataConverter, productListDomainDataConverter, cursorDataToPaginationInputConverter, productsConnectionConverter, myCommunityViewDataConverter, ioDispatcher);
  }
}
