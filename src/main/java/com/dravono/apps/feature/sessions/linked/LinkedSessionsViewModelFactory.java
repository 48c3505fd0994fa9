/*
 * Builds LinkedSessionsViewModel instances for Dagger from four held providers. Wiring code
 * obtains the factory through create, and each get() call pulls one value from every provider and
 * hands them to newInstance, which runs the view model constructor. Code that already holds the
 * four dependencies can call newInstance directly and skip the providers.
 */
package com.dravono.apps.feature.sessions.linked;

import com.dravono.apps.core.ui.adapter.program.BookmarkProgramUseCase;
import com.dravono.apps.core.ui.base.BaseDependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.program.factory.DispatcherProvider;

import javax.inject.Provider;

import navigation.LinkedSessionsNavigator;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LinkedSessionsViewModelFactory implements Factory<LinkedSessionsViewModel> {
  private final Provider<BaseDependencies> baseDependenciesProvider;

  private final Provider<BookmarkProgramUseCase> programAdapterProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<LinkedSessionsNavigator> navigatorProvider;

  public LinkedSessionsViewModelFactory(Provider<BaseDependencies> baseDependenciesProvider,
      Provider<BookmarkProgramUseCase> programAdapterProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<LinkedSessionsNavigator> navigatorProvider) {
    this.baseDependenciesProvider = baseDependenciesProvider;
    this.programAdapterProvider = programAdapterProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public LinkedSessionsViewModel get() {
    // The providers are read in the same order as the constructor's parameters. Every call asks
    // each provider again, so two view models share a dependency only if that provider returns the
    // same object each time.
    return newInstance(baseDependenciesProvider.get(), programAdapterProvider.get(), dispatcherProvider.get(), navigatorProvider.get());
  }

  public static LinkedSessionsViewModelFactory create(
      Provider<BaseDependencies> baseDependenciesProvider,
      Provider<BookmarkProgramUseCase> programAdapterProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<LinkedSessionsNavigator> navigatorProvider) {
    return new LinkedSessionsViewModelFactory(baseDependenciesProvider, programAdapterProvider, dispatcherProvider, navigatorProvider);
  }

  /**
   * The argument order here must stay in step with the LinkedSessionsViewModel constructor,
   * because values are passed by position.
   */
  public static LinkedSessionsViewModel newInstance(BaseDependencies baseDependencies,
      BookmarkProgramUseCase programAdapter, DispatcherProvider dispatcherProvider,
      LinkedSessionsNavigator navigator) {
    return new LinkedSessionsViewModel(baseDependencies, programAdapter, dispatcherProvider, navigator);
  }
}
