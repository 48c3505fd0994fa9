/*
 * Supplies ExhibitorProgramPresenter instances from five providers: base dependencies, an Android
 * Context, a BookmarkProgramUseCase, a DispatcherProvider and the exhibitor repository. get()
 * resolves them all and hands them to newInstance, which calls the presenter constructor in the
 * same order. create() builds the factory itself.
 */
package com.dravono.apps.feature.exhibitors.program;

import android.content.Context;

import app.program.factory.DispatcherProvider;
import com.dravono.apps.core.data.repository.ExhibitorRepository;
import com.dravono.apps.core.ui.adapter.program.BookmarkProgramUseCase;
import com.dravono.apps.core.ui.base.BaseDependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings("unchecked")
public final class ExhibitorProgramPresenter_Factory implements Factory<ExhibitorProgramPresenter> {
  private final Provider<BaseDependencies> baseProvider;

  private final Provider<Context> contextProvider;

  /**
   * The field is named adapterProvider but yields a BookmarkProgramUseCase, which the presenter
   * receives as its third argument, adapter.
   */
  private final Provider<BookmarkProgramUseCase> adapterProvider;

  /**
   * A javax.inject Provider that wraps a DispatcherProvider. The same-named parameter of
   * newInstance is the resolved DispatcherProvider, not this wrapper.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<ExhibitorRepository> repositoryProvider;

  public ExhibitorProgramPresenter_Factory(Provider<BaseDependencies> baseProvider,
      Provider<Context> contextProvider, Provider<BookmarkProgramUseCase> adapterProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ExhibitorRepository> repositoryProvider) {
    this.baseProvider = baseProvider;
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Every call also resolves the Context provider, so the presenter gets whatever Context that
   * binding yields at that moment.
   */
  @Override
  public ExhibitorProgramPresenter get() {
    return newInstance(baseProvider.get(), contextProvider.get(), adapterProvider.get(), dispatcherProvider.get(), repositoryProvider.get());
  }

  public static ExhibitorProgramPresenter_Factory create(Provider<BaseDependencies> baseProvider,
      Provider<Context> contextProvider, Provider<BookmarkProgramUseCase> adapterProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ExhibitorRepository> repositoryProvider) {
    return new ExhibitorProgramPresenter_Factory(baseProvider, contextProvider, adapterProvider, dispatcherProvider, repositoryProvider);
  }

  /**
   * All argument types differ, so reordering these parameters fails to compile instead of silently
   * mixing up dependencies.
   */
  public static ExhibitorProgramPresenter newInstance(BaseDependencies base, Context context,
      BookmarkProgramUseCase adapter, DispatcherProvider dispatcherProvider, ExhibitorRepository repository) {
    return new ExhibitorProgramPresenter(base, context, adapter, dispatcherProvider, repository);
  }
}
