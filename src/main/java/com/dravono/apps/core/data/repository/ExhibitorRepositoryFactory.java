/*
 * Builds an ExhibitorRepository from eight dependencies: two API clients, an IO
 * CoroutineDispatcher and five values held in converter-named fields. The constructor and create()
 * only store the providers. get() resolves all eight in declaration order and passes them to
 * newInstance, which calls the ExhibitorRepository constructor in that same order. The binding
 * carries AppSingleton scope metadata, but this class keeps no instance of its own.
 */
package com.dravono.apps.core.data.repository;

import com.dravono.apps.core.data.graphql.CoreApiClient;
import com.dravono.apps.core.data.graphql.core.CoreExhibitorApiClient;

import app.exhibitor.BasicExhibitorDataConverter;
import app.exhibitor.ExhibitorSlotData;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import exhibitor.BookmarkedExhibitorsResponseConverter;
import exhibitor.ExhibitorListResponseConverter;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import app.converters.ProductPage;

/**
 * AppSingleton is recorded here only as metadata. get() itself constructs a new
 * ExhibitorRepository on every call, so any reuse of one instance happens outside this class.
 */
@ScopeMetadata("com.dravono.apps.core.di.AppSingleton")
@QualifierMetadata("com.dravono.apps.core.di.IoDispatcher")
@DaggerGenerated
public final class ExhibitorRepositoryFactory implements Factory<ExhibitorRepository> {
  private final Provider<CoreApiClient> coreClientProvider;

  private final Provider<CoreExhibitorApiClient> coreExhibitorApiClientProvider;

  /**
   * Typed ExhibitorSlotData but passed as the converter argument, which is third in the
   * constructor's order.
   */
  private final Provider<ExhibitorSlotData> converterProvider;

  private final Provider<BasicExhibitorDataConverter> basicExhibitorDataConverterProvider;

  private final Provider<ExhibitorListResponseConverter> exhibitorListResponseConverterProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<BookmarkedExhibitorsResponseConverter> bookmarkedExhibitorsResponseConverterProvider;

  /**
   * ProductPage arrives last and is passed as productsConnectionConverter.
   * ProductRepositoryFactory requests the same type. Whether both receive one object is decided by
   * the ProductPage binding, not by either factory.
   */
  private final Provider<ProductPage> productsConnectionConverterProvider;

  public ExhibitorRepositoryFactory(Provider<CoreApiClient> coreClientProvider,
      Provider<CoreExhibitorApiClient> coreExhibitorApiClientProvider,
      Provider<ExhibitorSlotData> converterProvider,
      Provider<BasicExhibitorDataConverter> basicExhibitorDataConverterProvider,
      Provider<ExhibitorListResponseConverter> exhibitorListResponseConverterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<BookmarkedExhibitorsResponseConverter> bookmarkedExhibitorsResponseConverterProvider,
      Provider<ProductPage> productsConnectionConverterProvider) {
    this.coreClientProvider = coreClientProvider;
    this.coreExhibitorApiClientProvider = coreExhibitorApiClientProvider;
    this.converterProvider = converterProvider;
    this.basicExhibitorDataConverterProvider = basicExhibitorDataConverterProvider;
    this.exhibitorListResponseConverterProvider = exhibitorListResponseConverterProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.bookmarkedExhibitorsResponseConverterProvider = bookmarkedExhibitorsResponseConverterProvider;
    this.productsConnectionConverterProvider = productsConnectionConverterProvider;
  }

  @Override
  public ExhibitorRepository get() {
    // Argument positions here match newInstance and the ExhibitorRepository constructor one to
    // one. The dispatcher sits sixth, between the list converter and the bookmarked converter.
    // Adding or removing a dependency means changing the field list, the constructor, create(),
    // this call and newInstance together.
    return newInstance(coreClientProvider.get(), coreExhibitorApiClientProvider.get(), converterProvider.get(), basicExhibitorDataConverterProvider.get(), exhibitorListResponseConverterProvider.get(), ioDispatcherProvider.get(), bookmarkedExhibitorsResponseConverterProvider.get(), productsConnectionConverterProvider.get());
  }

  public static ExhibitorRepositoryFactory create(Provider<CoreApiClient> coreClientProvider,
      Provider<CoreExhibitorApiClient> coreExhibitorApiClientProvider,
      Provider<ExhibitorSlotData> converterProvider,
      Provider<BasicExhibitorDataConverter> basicExhibitorDataConverterProvider,
      Provider<ExhibitorListResponseConverter> exhibitorListResponseConverterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<BookmarkedExhibitorsResponseConverter> bookmarkedExhibitorsResponseConverterProvider,
      Provider<ProductPage> productsConnectionConverterProvider) {
    return new ExhibitorRepositoryFactory(coreClientProvider, coreExhibitorApiClientProvider, converterProvider, basicExhibitorDataConverterProvider, exhibitorListResponseConverterProvider, ioDispatcherProvider, bookmarkedExhibitorsResponseConverterProvider, productsConnectionConverterProvider);
  }

  /**
   * Builds the repository from values the caller already holds, without touching any provider.
   * None of the eight arguments is checked for null before the constructor receives it.
   */
  public static ExhibitorRepository newInstance(CoreApiClient coreClient,
      CoreExhibitorApiClient coreExhibitorApiClient, ExhibitorSlotData converter,
      BasicExhibitorDataConverter basicExhibitorDataConverter,
      ExhibitorListResponseConverter exhibitorListResponseConverter, CoroutineDispatcher ioDispatcher,
      BookmarkedExhibitorsResponseConverter bookmarkedExhibitorsResponseConverter,
      ProductPage productsConnectionConverter) {
    return new ExhibitorRepository(coreClient, coreExhibitorApiClient, converter, basicExhibitorDataConverter, exhibitorListResponseConverter, ioDispatcher, bookmarkedExhibitorsResponseConverter, productsConnectionConverter);
  }
}
