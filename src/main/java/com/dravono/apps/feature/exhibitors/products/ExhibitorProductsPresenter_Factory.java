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

/**
 * Builds ExhibitorProductsPresenter from six providers. The constructor only stores them, and none
 * is asked for a value until get() runs.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings("unchecked")
public final class ExhibitorProductsPresenter_Factory implements Factory<ExhibitorProductsPresenter> {
  private final Provider<BaseDependencies> baseProvider;

  private final Provider<ProductBookmarkUseCase> adapterProvider;

  private final Provider<ExhibitorRepository> repositoryProvider;

  /**
   * This supplies a ProductVisitsManager from the myvisits feature, not from this package.
   */
  private final Provider<ProductVisitsManager> visitProvider;

  private final Provider<ProductBookmarkCommunicator> cardAdapterProvider;

  private final Provider<ProductBookmarkUpdater> productBookmarkUpdaterProvider;

  public ExhibitorProductsPresenter_Factory(Provider<BaseDependencies> baseProvider,
      Provider<ProductBookmarkUseCase> adapterProvider,
      Provider<ExhibitorRepository> repositoryProvider,
      Provider<ProductVisitsManager> visitProvider,
      Provider<ProductBookmarkCommunicator> cardAdapterProvider,
      Provider<ProductBookmarkUpdater> productBookmarkUpdaterProvider) {
    this.baseProvider = baseProvider;
    this.adapterProvider = adapterProvider;
    this.repositoryProvider = repositoryProvider;
    this.visitProvider = visitProvider;
    this.cardAdapterProvider = cardAdapterProvider;
    this.productBookmarkUpdaterProvider = productBookmarkUpdaterProvider;
  }

  @Override
  public ExhibitorProductsPresenter get() {
    // Each call resolves every provider once, in parameter order, and returns a new presenter.
    // Whether the dependencies themselves are shared between presenters depends on their bindings,
    // not on this class.
    return newInstance(baseProvider.get(), adapterProvider.get(), repositoryProvider.get(), visitProvider.get(), cardAdapterProvider.get(), productBookmarkUpdaterProvider.get());
  }

  public static ExhibitorProductsPresenter_Factory create(Provider<BaseDependencies> baseProvider,
      Provider<ProductBookmarkUseCase> adapterProvider,
      Provider<ExhibitorRepository> repositoryProvider,
      Provider<ProductVisitsManager> visitProvider,
      Provider<ProductBookmarkCommunicator> cardAdapterProvider,
      Provider<ProductBookmarkUpdater> productBookmarkUpdaterProvider) {
    // Parameters are passed through in constructor order.
    return new ExhibitorProductsPresenter_Factory(baseProvider, adapterProvider, repositoryProvider, visitProvider, cardAdapterProvider, productBookmarkUpdaterProvider);
  }

  /**
   * Builds the presenter from resolved values without going through providers. The argument order
   * must follow the presenter constructor.
   */
  public static ExhibitorProductsPresenter newInstance(BaseDependencies base,
      ProductBookmarkUseCase adapter, ExhibitorRepository repository,
      ProductVisitsManager visit, ProductBookmarkCommunicator cardAdapter,
      ProductBookmarkUpdater productBookmarkUpdater) {
    return new ExhibitorProductsPresenter(base, adapter, repository, visit, cardAdapter, productBookmarkUpdater);
  }
}
