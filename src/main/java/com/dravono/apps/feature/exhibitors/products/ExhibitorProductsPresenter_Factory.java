/*
 * Supplies ExhibitorProductsPresenter instances from six dependency providers covering product
 * bookmarking, exhibitor data and product visits. The constructor stores the providers without
 * resolving them. get() resolves each one and passes the values to newInstance, which calls the
 * presenter constructor in the same order. create() is the static way to build the factory, and
 * newInstance builds a presenter from values the caller already holds.
 */
package com.dravono.apps.feature.exhibitors.products;

import com.dravono.apps.core.data.repository.ExhibitorRepository;
import com.dravono.apps.core.ui.adapter.vh.product.ProductBookmarkCommunicator;
import com.dravono.apps.core.ui.adapter.vh.product.ProductBookmarkUseCase;
import com.dravono.apps.core.ui.base.BaseDependencies;
import com.dravono.apps.feature.myvisits.product.ProductVisitsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import product.ProductBookmarkUpdater;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings("unchecked")
public final class ExhibitorProductsPresenter_Factory implements Factory<ExhibitorProductsPresenter> {
  private final Provider<BaseDependencies> baseProvider;

  private final Provider<ProductBookmarkUseCase> productBookmarkUseCaseProvider;

  private final Provider<ExhibitorRepository> repositoryProvider;

  /**
   * Named visitProvider but yields a ProductVisitsManager, which reaches the presenter as its
   * fourth argument, visit.
   */
  private final Provider<ProductVisitsManager> visitProvider;

  private final Provider<ProductBookmarkCommunicator> productBookmarkCommunicatorProvider;

  /**
   * The product bookmark use case, communicator and updater are three separate bindings, and each
   * is resolved on its own.
   */
  private final Provider<ProductBookmarkUpdater> productBookmarkUpdaterProvider;

  public ExhibitorProductsPresenter_Factory(Provider<BaseDependencies> baseProvider,
      Provider<ProductBookmarkUseCase> productBookmarkUseCaseProvider,
      Provider<ExhibitorRepository> repositoryProvider,
      Provider<ProductVisitsManager> visitProvider,
      Provider<ProductBookmarkCommunicator> productBookmarkCommunicatorProvider,
      Provider<ProductBookmarkUpdater> productBookmarkUpdaterProvider) {
    this.baseProvider = baseProvider;
    this.productBookmarkUseCaseProvider = productBookmarkUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.visitProvider = visitProvider;
    this.productBookmarkCommunicatorProvider = productBookmarkCommunicatorProvider;
    this.productBookmarkUpdaterProvider = productBookmarkUpdaterProvider;
  }

  /**
   * Each call resolves all six providers again and returns a new presenter, because newInstance
   * always invokes the constructor. Whether the dependencies themselves are shared between
   * presenters depends on their bindings.
   */
  @Override
  public ExhibitorProductsPresenter get() {
    return newInstance(baseProvider.get(), productBookmarkUseCaseProvider.get(), repositoryProvider.get(), visitProvider.get(), productBookmarkCommunicatorProvider.get(), productBookmarkUpdaterProvider.get());
  }

  public static ExhibitorProductsPresenter_Factory create(Provider<BaseDependencies> baseProvider,
      Provider<ProductBookmarkUseCase> productBookmarkUseCaseProvider,
      Provider<ExhibitorRepository> repositoryProvider,
      Provider<ProductVisitsManager> visitProvider,
      Provider<ProductBookmarkCommunicator> productBookmarkCommunicatorProvider,
      Provider<ProductBookmarkUpdater> productBookmarkUpdaterProvider) {
    return new ExhibitorProductsPresenter_Factory(baseProvider, productBookmarkUseCaseProvider, repositoryProvider, visitProvider, productBookmarkCommunicatorProvider, productBookmarkUpdaterProvider);
  }

  /**
   * The arguments are not checked. The presenter receives exactly what is passed, in the order
   * base, use case, repository, visits manager, communicator, updater.
   */
  public static ExhibitorProductsPresenter newInstance(BaseDependencies base,
      ProductBookmarkUseCase productBookmarkUseCase, ExhibitorRepository repository,
      ProductVisitsManager visit, ProductBookmarkCommunicator productBookmarkCommunicator,
      ProductBookmarkUpdater productBookmarkUpdater) {
    return new ExhibitorProductsPresenter(base, productBookmarkUseCase, repository, visit, productBookmarkCommunicator, productBookmarkUpdater);
  }
}
