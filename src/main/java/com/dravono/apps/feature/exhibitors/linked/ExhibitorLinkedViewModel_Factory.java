package com.dravono.apps.feature.exhibitors.linked;

import com.dravono.apps.core.common.StringResourceProvider;
import com.dravono.apps.core.ui.adapter.vh.exhibitor.ExhibitorBookmarkCommunicator;
import com.dravono.apps.core.ui.adapter.vh.exhibitor.ExhibitorBookmarkUseCase;
import com.dravono.apps.core.ui.base.BaseDependencies;

import app.exhibitor.ContextBookmarkUpdater;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import exhibitor.ExhibitorMapper;

import javax.inject.Provider;

/**
 * Builds ExhibitorLinkedViewModel from six providers. The constructor only stores them, and none
 * is asked for a value until get() runs.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings("unchecked")
public final class ExhibitorLinkedViewModel_Factory implements Factory<ExhibitorLinkedViewModel> {
  private final Provider<BaseDependencies> baseProvider;

  private final Provider<StringResourceProvider> commonProvider;

  private final Provider<ExhibitorBookmarkUseCase> adapterProvider;

  private final Provider<ExhibitorMapper> exhibitorMapperProvider;

  private final Provider<ExhibitorBookmarkCommunicator> cardAdapterProvider;

  private final Provider<ContextBookmarkUpdater> contextBookmarkUpdaterProvider;

  public ExhibitorLinkedViewModel_Factory(Provider<BaseDependencies> baseProvider,
      Provider<StringResourceProvider> commonProvider,
      Provider<ExhibitorBookmarkUseCase> adapterProvider, Provider<ExhibitorMapper> exhibitorMapperProvider,
      Provider<ExhibitorBookmarkCommunicator> cardAdapterProvider,
      Provider<ContextBookmarkUpdater> contextBookmarkUpdaterProvider) {
    this.baseProvider = baseProvider;
    this.commonProvider = commonProvider;
    this.adapterProvider = adapterProvider;
    this.exhibitorMapperProvider = exhibitorMapperProvider;
    this.cardAdapterProvider = cardAdapterProvider;
    this.contextBookmarkUpdaterProvider = contextBookmarkUpdaterProvider;
  }

  @Override
  public ExhibitorLinkedViewModel get() {
    // Each call asks every provider again and returns a new view model. Arguments are passed by
    // position, so this order must match newInstance and the view model constructor.
    return newInstance(baseProvider.get(), commonProvider.get(), adapterProvider.get(), exhibitorMapperProvider.get(), cardAdapterProvider.get(), contextBookmarkUpdaterProvider.get());
  }

  public static ExhibitorLinkedViewModel_Factory create(Provider<BaseDependencies> baseProvider,
      Provider<StringResourceProvider> commonProvider,
      Provider<ExhibitorBookmarkUseCase> adapterProvider, Provider<ExhibitorMapper> exhibitorMapperProvider,
      Provider<ExhibitorBookmarkCommunicator> cardAdapterProvider,
      Provider<ContextBookmarkUpdater> contextBookmarkUpdaterProvider) {
    return new ExhibitorLinkedViewModel_Factory(baseProvider, commonProvider, adapterProvider, exhibitorMapperProvider, cardAdapterProvider, contextBookmarkUpdaterProvider);
  }

  /**
   * Builds the view model from values that are already resolved, without touching any provider.
   * The parameter order is the constructor's.
   */
  public static ExhibitorLinkedViewModel newInstance(BaseDependencies base,
      StringResourceProvider common, ExhibitorBookmarkUseCase adapter, ExhibitorMapper exhibitorMapper,
      ExhibitorBookmarkCommunicator cardAdapter, ContextBookmarkUpdater contextBookmarkUpdater) {
    return new ExhibitorLinkedViewModel(base, common, adapter, exhibitorMapper, cardAdapter, contextBookmarkUpdater);
  }
}
