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

  private final Provider<ExhibitorMapper> ubProvider;

  private final Provider<ExhibitorBookmarkCommunicator> cardAdapterProvider;

  /**
   * The field name does not describe what it holds, a ContextBookmarkUpdater. Match arguments by
   * type, not by name, when editing.
   */
  private final Provider<ContextBookmarkUpdater> languageProvider;

  public ExhibitorLinkedViewModel_Factory(Provider<BaseDependencies> baseProvider,
      Provider<StringResourceProvider> commonProvider,
      Provider<ExhibitorBookmarkUseCase> adapterProvider, Provider<ExhibitorMapper> ubProvider,
      Provider<ExhibitorBookmarkCommunicator> cardAdapterProvider,
      Provider<ContextBookmarkUpdater> languageProvider) {
    this.baseProvider = baseProvider;
    this.commonProvider = commonProvider;
    this.adapterProvider = adapterProvider;
    this.ubProvider = ubProvider;
    this.cardAdapterProvider = cardAdapterProvider;
    this.languageProvider = languageProvider;
  }

  @Override
  public ExhibitorLinkedViewModel get() {
    // Each call asks every provider again and returns a new view model. Arguments are passed by
    // position, so this order must match newInstance and the view model constructor.
    return newInstance(baseProvider.get(), commonProvider.get(), adapterProvider.get(), ubProvider.get(), cardAdapterProvider.get(), languageProvider.get());
  }

  public static ExhibitorLinkedViewModel_Factory create(Provider<BaseDependencies> baseProvider,
      Provider<StringResourceProvider> commonProvider,
      Provider<ExhibitorBookmarkUseCase> adapterProvider, Provider<ExhibitorMapper> ubProvider,
      Provider<ExhibitorBookmarkCommunicator> cardAdapterProvider,
      Provider<ContextBookmarkUpdater> languageProvider) {
    return new ExhibitorLinkedViewModel_Factory(baseProvider, commonProvider, adapterProvider, ubProvider, cardAdapterProvider, languageProvider);
  }

  /**
   * Builds the view model from values that are already resolved, without touching any provider.
   * The parameter order is the constructor's.
   */
  public static ExhibitorLinkedViewModel newInstance(BaseDependencies base,
      StringResourceProvider common, ExhibitorBookmarkUseCase adapter, ExhibitorMapper ub,
      ExhibitorBookmarkCommunicator cardAdapter, ContextBookmarkUpdater language) {
    return new ExhibitorLinkedViewModel(base, common, adapter, ub, cardAdapter, language);
  }
}
