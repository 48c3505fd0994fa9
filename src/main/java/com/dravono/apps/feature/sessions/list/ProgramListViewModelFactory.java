/*
 * Builds ProgramListViewModel instances from six providers: base dependencies, an Android Context,
 * the bookmark use case, a time formatter, locale settings and a dispatcher provider. create
 * builds the factory, and get() reads every provider once per call and passes the values to
 * newInstance, which calls the view model constructor. newInstance can also be called directly
 * with ready-made values.
 */
package com.dravono.apps.feature.sessions.list;

import android.content.Context;

import com.dravono.apps.core.common.ProgramTimeFormatter;
import com.dravono.apps.core.ui.adapter.program.BookmarkProgramUseCase;
import com.dravono.apps.core.ui.base.BaseDependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.program.factory.DispatcherProvider;

import javax.inject.Provider;

import locale.LocaleSettings;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProgramListViewModelFactory implements Factory<ProgramListViewModel> {
  private final Provider<BaseDependencies> baseDependenciesProvider;

  /**
   * Only this factory among the session factories shown takes a Context. It is passed to the view
   * model unchanged, so whatever lifetime the bound Context has is held for as long as the view
   * model lives.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BookmarkProgramUseCase> programAdapterProvider;

  private final Provider<ProgramTimeFormatter> programTimeFormatterProvider;

  private final Provider<LocaleSettings> localeSettingsProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public ProgramListViewModelFactory(Provider<BaseDependencies> baseDependenciesProvider,
      Provider<Context> contextProvider, Provider<BookmarkProgramUseCase> programAdapterProvider,
      Provider<ProgramTimeFormatter> programTimeFormatterProvider,
      Provider<LocaleSettings> localeSettingsProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.baseDependenciesProvider = baseDependenciesProvider;
    this.contextProvider = contextProvider;
    this.programAdapterProvider = programAdapterProvider;
    this.programTimeFormatterProvider = programTimeFormatterProvider;
    this.localeSettingsProvider = localeSettingsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ProgramListViewModel get() {
    // Each get() call asks all six providers again, so objects are shared between view models only
    // as far as each provider's own scoping allows. Reading order follows the constructor's
    // parameter order.
    return newInstance(baseDependenciesProvider.get(), contextProvider.get(), programAdapterProvider.get(), programTimeFormatterProvider.get(), localeSettingsProvider.get(), dispatcherProvider.get());
  }

  public static ProgramListViewModelFactory create(
      Provider<BaseDependencies> baseDependenciesProvider, Provider<Context> contextProvider,
      Provider<BookmarkProgramUseCase> programAdapterProvider,
      Provider<ProgramTimeFormatter> programTimeFormatterProvider,
      Provider<LocaleSettings> localeSettingsProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new ProgramListViewModelFactory(baseDependenciesProvider, contextProvider, programAdapterProvider, programTimeFormatterProvider, localeSettingsProvider, dispatcherProvider);
  }

  /**
   * Values are passed by position, so this parameter order must match ProgramListViewModel's
   * constructor exactly. Reordering one side without the other either fails to compile or silently
   * swaps arguments of the same type.
   */
  public static ProgramListViewModel newInstance(BaseDependencies baseDependencies, Context context,
      BookmarkProgramUseCase programAdapter, ProgramTimeFormatter programTimeFormatter,
      LocaleSettings localeSettings, DispatcherProvider dispatcherProvider) {
    return new ProgramListViewModel(baseDependencies, context, programAdapter, programTimeFormatter, localeSettings, dispatcherProvider);
  }
}
