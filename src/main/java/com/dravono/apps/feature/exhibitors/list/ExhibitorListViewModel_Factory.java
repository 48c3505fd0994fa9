/*
 * Supplies ExhibitorListViewModel instances to Dagger from eight dependency providers. Beyond the
 * bookmark and string-resource dependencies, it adds an ExhibitorRepository, a summary mapper and
 * a navigator. The constructor only stores the providers. get() resolves each of them and forwards
 * the values to newInstance, which calls the view model constructor. create() builds the factory
 * for component wiring, and newInstance serves callers that already hold resolved dependencies.
 */
package com.dravono.apps.feature.exhibitors.list;

import com.dravono.apps.core.common.StringResourceProvider;
import com.dravono.apps.core.data.repository.ExhibitorRepository;
import com.dravono.apps.core.ui.adapter.vh.exhibitor.ExhibitorBookmarkCommunicator;
import com.dravono.apps.core.ui.adapter.vh.exhibitor.ExhibitorBookmarkUseCase;
import com.dravono.apps.core.ui.base.BaseDependencies;

import app.exhibitor.ContextBookmarkUpdater;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import exhibitor.ExhibitorSummaryMapper;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings("unchecked")
public final class ExhibitorListViewModel_Factory implements Factory<ExhibitorListViewModel> {
  private final Provider<BaseDependencies> baseProvider;

  private final Provider<StringResourceProvider> commonProvider;

  private final Provider<ExhibitorBookmarkUseCase> exhibitorBookmarkUseCaseProvider;

  /**
   * Here the bookmark communicator comes before the repository and mapper, unlike the linked view
   * model's factory, where the mapper precedes it. Each factory follows its own view model's
   * constructor order.
   */
  private final Provider<ExhibitorBookmarkCommunicator> exhibitorBookmarkCommunicatorProvider;

  private final Provider<ExhibitorRepository> repositoryProvider;

  private final Provider<ExhibitorSummaryMapper> exhibitorSummaryMapperProvider;

  private final Provider<ContextBookmarkUpdater> contextBookmarkUpdaterProvider;

  /**
   * The only dependency whose type is declared in this package; it is passed as the last
   * constructor argument.
   */
  private final Provider<ExhibitorListNavigator> navigatorProvider;

  public ExhibitorListViewModel_Factory(Provider<BaseDependencies> baseProvider,
      Provider<StringResourceProvider> commonProvider,
      Provider<ExhibitorBookmarkUseCase> exhibitorBookmarkUseCaseProvider,
      Provider<ExhibitorBookmarkCommunicator> exhibitorBookmarkCommunicatorProvider,
      Provider<ExhibitorRepository> repositoryProvider,
      Provider<ExhibitorSummaryMapper> exhibitorSummaryMapperProvider,
      Provider<ContextBookmarkUpdater> contextBookmarkUpdaterProvider,
      Provider<ExhibitorListNavigator> navigatorProvider) {
    this.baseProvider = baseProvider;
    this.commonProvider = commonProvider;
    this.exhibitorBookmarkUseCaseProvider = exhibitorBookmarkUseCaseProvider;
    this.exhibitorBookmarkCommunicatorProvider = exhibitorBookmarkCommunicatorProvider;
    this.repositoryProvider = repositoryProvider;
    this.exhibitorSummaryMapperProvider = exhibitorSummaryMapperProvider;
    this.contextBookmarkUpdaterProvider = contextBookmarkUpdaterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Resolves all eight providers on each call in the order they are passed. A provider that throws
   * therefore stops construction before the view model exists and before any later provider is
   * asked.
   */
  @Override
  public ExhibitorListViewModel get() {
    return newInstance(baseProvider.get(), commonProvider.get(), exhibitorBookmarkUseCaseProvider.get(), exhibitorBookmarkCommunicatorProvider.get(), repositoryProvider.get(), exhibitorSummaryMapperProvider.get(), contextBookmarkUpdaterProvider.get(), navigatorProvider.get());
  }

  /**
   * Takes the providers in the same order as the public constructor. Every parameter has a
   * distinct type, so swapping two arguments would fail to compile rather than mix up
   * dependencies.
   */
  public static ExhibitorListViewModel_Factory create(Provider<BaseDependencies> baseProvider,
      Provider<StringResourceProvider> commonProvider,
      Provider<ExhibitorBookmarkUseCase> exhibitorBookmarkUseCaseProvider,
      Provider<ExhibitorBookmarkCommunicator> exhibitorBookmarkCommunicatorProvider,
      Provider<ExhibitorRepository> repositoryProvider,
      Provider<ExhibitorSummaryMapper> exhibitorSummaryMapperProvider,
      Provider<ContextBookmarkUpdater> contextBookmarkUpdaterProvider,
      Provider<ExhibitorListNavigator> navigatorProvider) {
    return new ExhibitorListViewModel_Factory(baseProvider, commonProvider, exhibitorBookmarkUseCaseProvider, exhibitorBookmarkCommunicatorProvider, repositoryProvider, exhibitorSummaryMapperProvider, contextBookmarkUpdaterProvider, navigatorProvider);
  }

  /**
   * Plain constructor call with no checks, so whatever the caller passes, null included, goes
   * straight to ExhibitorListViewModel.
   */
  public static ExhibitorListViewModel newInstance(BaseDependencies base,
      StringResourceProvider common, ExhibitorBookmarkUseCase exhibitorBookmarkUseCase,
      ExhibitorBookmarkCommunicator exhibitorBookmarkCommunicator, ExhibitorRepository repository,
      ExhibitorSummaryMapper exhibitorSummaryMapper, ContextBookmarkUpdater contextBookmarkUpdater,
      ExhibitorListNavigator navigator) {
    return new ExhibitorListViewModel(base, common, exhibitorBookmarkUseCase, exhibitorBookmarkCommunicator, repository, exhibitorSummaryMapper, contextBookmarkUpdater, navigator);
  }
}
