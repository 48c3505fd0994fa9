/*
 * Supplies ExhibitorLinkedViewModel instances to Dagger by holding one javax.inject Provider per
 * constructor dependency and resolving all six only when get() is called. get() pulls a value from
 * each provider and hands them to newInstance, which calls the view model constructor with those
 * values in the same positional order. create() is the static way to build the factory for
 * component wiring. newInstance lets code that already holds the dependencies build the view model
 * without any providers.
 */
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

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings("unchecked")
public final class ExhibitorLinkedViewModel_Factory implements Factory<ExhibitorLinkedViewModel> {
  /**
   * Held unresolved so that building the factory never triggers creation of the dependency; it is
   * resolved only inside get().
   */
  private final Provider<BaseDependencies> baseProvider;

  /**
   * The name "common" stands for a StringResourceProvider, which becomes the view model's second
   * constructor argument.
   */
  private final Provider<StringResourceProvider> commonProvider;

  private final Provider<ExhibitorBookmarkUseCase> exhibitorBookmarkUseCaseProvider;

  private final Provider<ExhibitorMapper> exhibitorMapperProvider;

  private final Provider<ExhibitorBookmarkCommunicator> exhibitorBookmarkCommunicatorProvider;

  private final Provider<ContextBookmarkUpdater> contextBookmarkUpdaterProvider;

  public ExhibitorLinkedViewModel_Factory(Provider<BaseDependencies> baseProvider,
      Provider<StringResourceProvider> commonProvider,
      Provider<ExhibitorBookmarkUseCase> exhibitorBookmarkUseCaseProvider,
      Provider<ExhibitorMapper> exhibitorMapperProvider,
      Provider<ExhibitorBookmarkCommunicator> exhibitorBookmarkCommunicatorProvider,
      Provider<ContextBookmarkUpdater> contextBookmarkUpdaterProvider) {
    this.baseProvider = baseProvider;
    this.commonProvider = commonProvider;
    this.exhibitorBookmarkUseCaseProvider = exhibitorBookmarkUseCaseProvider;
    this.exhibitorMapperProvider = exhibitorMapperProvider;
    this.exhibitorBookmarkCommunicatorProvider = exhibitorBookmarkCommunicatorProvider;
    this.contextBookmarkUpdaterProvider = contextBookmarkUpdaterProvider;
  }

  /**
   * Each call asks every provider again, so whether two view models share a dependency depends on
   * how that dependency is bound, not on this factory. Providers are resolved left to right in
   * constructor order.
   */
  @Override
  public ExhibitorLinkedViewModel get() {
    return newInstance(baseProvider.get(), commonProvider.get(), exhibitorBookmarkUseCaseProvider.get(), exhibitorMapperProvider.get(), exhibitorBookmarkCommunicatorProvider.get(), contextBookmarkUpdaterProvider.get());
  }

  public static ExhibitorLinkedViewModel_Factory create(Provider<BaseDependencies> baseProvider,
      Provider<StringResourceProvider> commonProvider,
      Provider<ExhibitorBookmarkUseCase> exhibitorBookmarkUseCaseProvider,
      Provider<ExhibitorMapper> exhibitorMapperProvider,
      Provider<ExhibitorBookmarkCommunicator> exhibitorBookmarkCommunicatorProvider,
      Provider<ContextBookmarkUpdater> contextBookmarkUpdaterProvider) {
    return new ExhibitorLinkedViewModel_Factory(baseProvider, commonProvider, exhibitorBookmarkUseCaseProvider, exhibitorMapperProvider, exhibitorBookmarkCommunicatorProvider, contextBookmarkUpdaterProvider);
  }

  /**
   * Argument order matches the ExhibitorLinkedViewModel constructor: base, string resources,
   * bookmark use case, mapper, communicator, then context bookmark updater.
   */
  public static ExhibitorLinkedViewModel newInstance(BaseDependencies base,
      StringResourceProvider common, ExhibitorBookmarkUseCase exhibitorBookmarkUseCase,
      ExhibitorMapper exhibitorMapper, ExhibitorBookmarkCommunicator exhibitorBookmarkCommunicator,
      ContextBookmarkUpdater contextBookmarkUpdater) {
    return new ExhibitorLinkedViewModel(base, common, exhibitorBookmarkUseCase, exhibitorMapper, exhibitorBookmarkCommunicator, contextBookmarkUpdater);
  }
}
