/*
 * Builds ItemDetailsViewModel objects for Dagger from twelve dependencies, among them shared base
 * dependencies, the item details bundle, adapter context, preferences, exhibitor bookmark helpers,
 * product adapter and cell pieces, a product repository and a product context editor. Each
 * dependency is held as a provider; get resolves all twelve on every call and passes them to
 * newInstance, which calls the ItemDetailsViewModel constructor in the same order. The bundle
 * argument is an ItemDetailsBundle, the type ItemDetailsBundleFactory builds from event data,
 * carrier, wrapper, loader and analytics.
 */
package com.dravono.apps.feature.items.details;

import com.dravono.apps.core.data.PreferencesManager;
import com.dravono.apps.core.data.repository.ProductRepository;
import com.dravono.apps.core.ui.adapter.vh.exhibitor.ExhibitorBookmarkCommunicator;
import com.dravono.apps.core.ui.adapter.vh.exhibitor.ExhibitorBookmarkUseCase;
import com.dravono.apps.core.ui.adapter.vh.product.ProductAdapter;
import com.dravono.apps.core.ui.adapter.vh.product.ProductCell;
import com.dravono.apps.core.ui.base.BaseDependencies;

import app.converters.ProductContextEditor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.exhibitor.ContextBookmarkUpdater;

import javax.inject.Provider;

import appstate.AdapterContext;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ItemDetailsViewModelFactory implements Factory<ItemDetailsViewModel> {
  // Each field holds a provider rather than a value, so nothing is resolved when the factory is
  // built; the first lookup happens in get.
  private final Provider<BaseDependencies> baseProvider;

  // Supplies the ItemDetailsBundle that groups event data, carrier, wrapper, loader and analytics
  // for the view model.
  private final Provider<ItemDetailsBundle> bundleProvider;

  private final Provider<AdapterContext> contextProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  // The exhibitor bookmark use case, communicator and context bookmark updater are three separate
  // providers, each resolved on its own in get.
  private final Provider<ExhibitorBookmarkUseCase> exhibitorBookmarkUseCaseProvider;

  private final Provider<ProductAdapter> productAdapterProvider;

  private final Provider<ExhibitorBookmarkCommunicator> exhibitorBookmarkCommunicatorProvider;

  private final Provider<ProductCell> productCellProvider;

  private final Provider<ContextBookmarkUpdater> contextBookmarkUpdaterProvider;

  private final Provider<ItemDetailsHelper> itemDetailsHelperProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<ProductContextEditor> productContextEditorProvider;

  // Parameters are stored as given, with no null checks; a null provider only fails, with a
  // NullPointerException, when get reaches it.
  public ItemDetailsViewModelFactory(Provider<BaseDependencies> baseProvider,
      Provider<ItemDetailsBundle> bundleProvider, Provider<AdapterContext> contextProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<ExhibitorBookmarkUseCase> exhibitorBookmarkUseCaseProvider,
      Provider<ProductAdapter> productAdapterProvider,
      Provider<ExhibitorBookmarkCommunicator> exhibitorBookmarkCommunicatorProvider,
      Provider<ProductCell> productCellProvider,
      Provider<ContextBookmarkUpdater> contextBookmarkUpdaterProvider,
      Provider<ItemDetailsHelper> itemDetailsHelperProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<ProductContextEditor> productContextEditorProvider) {
    this.baseProvider = baseProvider;
    this.bundleProvider = bundleProvider;
    this.contextProvider = contextProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.exhibitorBookmarkUseCaseProvider = exhibitorBookmarkUseCaseProvider;
    this.productAdapterProvider = productAdapterProvider;
    this.exhibitorBookmarkCommunicatorProvider = exhibitorBookmarkCommunicatorProvider;
    this.productCellProvider = productCellProvider;
    this.contextBookmarkUpdaterProvider = contextBookmarkUpdaterProvider;
    this.itemDetailsHelperProvider = itemDetailsHelperProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.productContextEditorProvider = productContextEditorProvider;
  }

  @Override
  public ItemDetailsViewModel get() {
    // Arguments are evaluated left to right, so providers are resolved in field order starting
    // with baseProvider; if one throws, the later ones are not asked and no view model is built.
    return newInstance(baseProvider.get(), bundleProvider.get(), contextProvider.get(), preferencesManagerProvider.get(), exhibitorBookmarkUseCaseProvider.get(), productAdapterProvider.get(), exhibitorBookmarkCommunicatorProvider.get(), productCellProvider.get(), contextBookmarkUpdaterProvider.get(), itemDetailsHelperProvider.get(), productRepositoryProvider.get(), productContextEditorProvider.get());
  }

  // Takes the same twelve providers in the same order as the constructor; because the twelve
  // provider types all differ, a misordered argument fails to compile rather than binding the
  // wrong dependency.
  public static ItemDetailsViewModelFactory create(Provider<BaseDependencies> baseProvider,
      Provider<ItemDetailsBundle> bundleProvider, Provider<AdapterContext> contextProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<ExhibitorBookmarkUseCase> exhibitorBookmarkUseCaseProvider,
      Provider<ProductAdapter> productAdapterProvider,
      Provider<ExhibitorBookmarkCommunicator> exhibitorBookmarkCommunicatorProvider,
      Provider<ProductCell> productCellProvider,
      Provider<ContextBookmarkUpdater> contextBookmarkUpdaterProvider,
      Provider<ItemDetailsHelper> itemDetailsHelperProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<ProductContextEditor> productContextEditorProvider) {
    return new ItemDetailsViewModelFactory(baseProvider, bundleProvider, contextProvider, preferencesManagerProvider, exhibitorBookmarkUseCaseProvider, productAdapterProvider, exhibitorBookmarkCommunicatorProvider, productCellProvider, contextBookmarkUpdaterProvider, itemDetailsHelperProvider, productRepositoryProvider, productContextEditorProvider);
  }

  // Lets callers that already hold all twelve values build a view model without providers; get
  // delegates here, so both paths share one constructor call.
  public static ItemDetailsViewModel newInstance(BaseDependencies base, ItemDetailsBundle bundle,
      AdapterContext context, PreferencesManager preferencesManager,
      ExhibitorBookmarkUseCase exhibitorBookmarkUseCase, ProductAdapter productAdapter,
      ExhibitorBookmarkCommunicator exhibitorBookmarkCommunicator, ProductCell productCell,
      ContextBookmarkUpdater contextBookmarkUpdater, ItemDetailsHelper itemDetailsHelper,
      ProductRepository productRepository, ProductContextEditor productContextEditor) {
    return new ItemDetailsViewModel(base, bundle, context, preferencesManager, exhibitorBookmarkUseCase, productAdapter, exhibitorBookmarkCommunicator, productCell, contextBookmarkUpdater, itemDetailsHelper, productRepository, productContextEditor);
  }
}
