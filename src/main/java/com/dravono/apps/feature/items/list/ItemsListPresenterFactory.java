/*
 * Builds ItemsListPresenter objects for Dagger from ten dependencies that mix shared services,
 * such as base dependencies, strings, analytics and the product repository, with list pieces: the
 * filter, tracker, navigator and items list repository. The factory holds a provider for each; get
 * resolves them all and hands them to newInstance, which calls the ItemsListPresenter constructor.
 * The filter, tracker and items list repository are the types built by ItemsListFilterFactory,
 * ItemsListTrackerFactory and ItemsListRepositoryFactory.
 */
package com.dravono.apps.feature.items.list;

import com.dravono.apps.core.common.StringResourceProvider;
import com.dravono.apps.core.data.repository.ProductRepository;
import com.dravono.apps.core.ui.adapter.vh.product.ProductAdapter;
import com.dravono.apps.core.ui.adapter.vh.product.ProductCell;
import com.dravono.apps.core.ui.base.BaseDependencies;
import com.dravono.apps.tracking.AnalyticsTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import qb.ItemsListNavigator;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ItemsListPresenterFactory implements Factory<ItemsListPresenter> {
  private final Provider<BaseDependencies> baseProvider;

  // Named commonProvider, this supplies a StringResourceProvider, which newInstance passes on as
  // the parameter called common.
  private final Provider<StringResourceProvider> commonProvider;

  private final Provider<ProductAdapter> productAdapterProvider;

  // Supplies the shared AnalyticsTracker, while itemTrackerProvider separately supplies the list's
  // ItemsListTracker; the presenter receives both.
  private final Provider<AnalyticsTracker> trackingProvider;

  // ProductRepository here and ItemsListRepository in itemRepositoryProvider are distinct types,
  // passed fifth and tenth.
  private final Provider<ProductRepository> repositoryProvider;

  private final Provider<ProductCell> productCellProvider;

  private final Provider<ItemsListFilter> itemFilterProvider;

  private final Provider<ItemsListTracker> itemTrackerProvider;

  private final Provider<ItemsListNavigator> navigatorProvider;

  private final Provider<ItemsListRepository> itemRepositoryProvider;

  public ItemsListPresenterFactory(Provider<BaseDependencies> baseProvider,
      Provider<StringResourceProvider> commonProvider,
      Provider<ProductAdapter> productAdapterProvider,
      Provider<AnalyticsTracker> trackingProvider, Provider<ProductRepository> repositoryProvider,
      Provider<ProductCell> productCellProvider, Provider<ItemsListFilter> itemFilterProvider,
      Provider<ItemsListTracker> itemTrackerProvider,
      Provider<ItemsListNavigator> navigatorProvider,
      Provider<ItemsListRepository> itemRepositoryProvider) {
    this.baseProvider = baseProvider;
    this.commonProvider = commonProvider;
    this.productAdapterProvider = productAdapterProvider;
    this.trackingProvider = trackingProvider;
    this.repositoryProvider = repositoryProvider;
    this.productCellProvider = productCellProvider;
    this.itemFilterProvider = itemFilterProvider;
    this.itemTrackerProvider = itemTrackerProvider;
    this.navigatorProvider = navigatorProvider;
    this.itemRepositoryProvider = itemRepositoryProvider;
  }

  @Override
  public ItemsListPresenter get() {
    // All ten providers are queried in argument order on each call, so no presenter is built if
    // any of them throws, and this factory caches nothing between calls.
    return newInstance(baseProvider.get(), commonProvider.get(), productAdapterProvider.get(), trackingProvider.get(), repositoryProvider.get(), productCellProvider.get(), itemFilterProvider.get(), itemTrackerProvider.get(), navigatorProvider.get(), itemRepositoryProvider.get());
  }

  public static ItemsListPresenterFactory create(Provider<BaseDependencies> baseProvider,
      Provider<StringResourceProvider> commonProvider,
      Provider<ProductAdapter> productAdapterProvider,
      Provider<AnalyticsTracker> trackingProvider, Provider<ProductRepository> repositoryProvider,
      Provider<ProductCell> productCellProvider, Provider<ItemsListFilter> itemFilterProvider,
      Provider<ItemsListTracker> itemTrackerProvider,
      Provider<ItemsListNavigator> navigatorProvider,
      Provider<ItemsListRepository> itemRepositoryProvider) {
    return new ItemsListPresenterFactory(baseProvider, commonProvider, productAdapterProvider, trackingProvider, repositoryProvider, productCellProvider, itemFilterProvider, itemTrackerProvider, navigatorProvider, itemRepositoryProvider);
  }

  // Accepts resolved values directly, letting callers build a presenter without going through
  // providers.
  public static ItemsListPresenter newInstance(BaseDependencies base,
      StringResourceProvider common, ProductAdapter productAdapter, AnalyticsTracker tracking,
      ProductRepository repository, ProductCell productCell, ItemsListFilter itemFilter,
      ItemsListTracker itemTracker, ItemsListNavigator navigator,
      ItemsListRepository itemRepository) {
    return new ItemsListPresenter(base, common, productAdapter, tracking, repository, productCell, itemFilter, itemTracker, navigator, itemRepository);
  }
}
