/*
 * Builds PlaylistViewModel instances from five providers: base dependencies, a time formatter, the
 * bookmark use case, a dispatcher provider and a session repository. create builds the factory.
 * get() reads each provider once per call and forwards the values to newInstance, which calls the
 * view model constructor. Callers holding concrete dependencies can use newInstance without any
 * providers.
 */
package com.dravono.apps.feature.sessions.playlist;

import com.dravono.apps.core.common.ProgramTimeFormatter;
import com.dravono.apps.core.data.rtm.SessionRtmRepository;
import com.dravono.apps.core.ui.adapter.program.BookmarkProgramUseCase;
import com.dravono.apps.core.ui.base.BaseDependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.program.factory.DispatcherProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlaylistViewModelFactory implements Factory<PlaylistViewModel> {
  private final Provider<BaseDependencies> baseDependenciesProvider;

  private final Provider<ProgramTimeFormatter> programTimeFormatterProvider;

  private final Provider<BookmarkProgramUseCase> programAdapterProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * Only this factory among those shown supplies a SessionRtmRepository. Its lifetime across view
   * models therefore depends entirely on how that binding is scoped.
   */
  private final Provider<SessionRtmRepository> sessionRtmRepositoryProvider;

  public PlaylistViewModelFactory(Provider<BaseDependencies> baseDependenciesProvider,
      Provider<ProgramTimeFormatter> programTimeFormatterProvider,
      Provider<BookmarkProgramUseCase> programAdapterProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<SessionRtmRepository> sessionRtmRepositoryProvider) {
    this.baseDependenciesProvider = baseDependenciesProvider;
    this.programTimeFormatterProvider = programTimeFormatterProvider;
    this.programAdapterProvider = programAdapterProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.sessionRtmRepositoryProvider = sessionRtmRepositoryProvider;
  }

  @Override
  public PlaylistViewModel get() {
    // All five providers are consulted again on each call. Repeated get() calls therefore yield
    // distinct view models that may or may not share dependencies, depending on each provider.
    return newInstance(baseDependenciesProvider.get(), programTimeFormatterProvider.get(), programAdapterProvider.get(), dispatcherProvider.get(), sessionRtmRepositoryProvider.get());
  }

  public static PlaylistViewModelFactory create(
      Provider<BaseDependencies> baseDependenciesProvider,
      Provider<ProgramTimeFormatter> programTimeFormatterProvider,
      Provider<BookmarkProgramUseCase> programAdapterProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<SessionRtmRepository> sessionRtmRepositoryProvider) {
    return new PlaylistViewModelFactory(baseDependenciesProvider, programTimeFormatterProvider, programAdapterProvider, dispatcherProvider, sessionRtmRepositoryProvider);
  }

  /**
   * The order of these parameters, which puts the time formatter before the use case, must match
   * the PlaylistViewModel constructor. It differs from the order in the other session factories,
   * so copying argument lists between them is unsafe.
   */
  public static PlaylistViewModel newInstance(BaseDependencies baseDependencies,
      ProgramTimeFormatter programTimeFormatter, BookmarkProgramUseCase programAdapter,
      DispatcherProvider dispatcherProvider, SessionRtmRepository sessionRtmRepository) {
    return new PlaylistViewModel(baseDependencies, programTimeFormatter, programAdapter, dispatcherProvider, sessionRtmRepository);
  }
}
