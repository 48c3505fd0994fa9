/*
 * Builds VisitVideoViewModel objects from three providers: a BaseDependencies, a
 * BookmarkProgramUseCase and a DispatcherProvider. Wiring code calls create once with the
 * providers, then get whenever a view model is needed. get resolves each provider and passes the
 * results to newInstance, which runs the view model constructor. newInstance also works on its own
 * when the three dependencies are already resolved.
 */
package com.dravono.apps.feature.myvisits.video;

import com.dravono.apps.core.ui.base.BaseDependencies;

import com.dravono.apps.core.ui.adapter.program.BookmarkProgramUseCase;

import app.program.factory.DispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VisitVideoViewModelFactory implements Factory<VisitVideoViewModel> {
  private final Provider<BaseDependencies> baseProvider;

  private final Provider<BookmarkProgramUseCase> programAdapterProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public VisitVideoViewModelFactory(Provider<BaseDependencies> baseProvider,
      Provider<BookmarkProgramUseCase> programAdapterProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.baseProvider = baseProvider;
    this.programAdapterProvider = programAdapterProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public VisitVideoViewModel get() {
    // Every call constructs a new view model; whether its dependencies are shared between calls
    // depends only on the providers passed in.
    return newInstance(baseProvider.get(), programAdapterProvider.get(), dispatcherProvider.get());
  }

  public static VisitVideoViewModelFactory create(Provider<BaseDependencies> baseProvider,
      Provider<BookmarkProgramUseCase> programAdapterProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new VisitVideoViewModelFactory(baseProvider, programAdapterProvider, dispatcherProvider);
  }

  public static VisitVideoViewModel newInstance(BaseDependencies base,
      BookmarkProgramUseCase programAdapter, DispatcherProvider dispatcher) {
    return new VisitVideoViewModel(base, programAdapter, dispatcher);
  }
}
