/*
 * Builds MaskPresenter objects for injection. The two suppliers kept from construction are asked
 * for a BaseDependencies and an AdapterContext only when get runs. newInstance then passes those
 * two values, in that order, to the MaskPresenter constructor, so each get call makes a new
 * MaskPresenter.
 */
package com.dravono.apps.feature.people.mask;

import com.dravono.apps.core.ui.base.BaseDependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import appstate.AdapterContext;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PersonMaskFactory implements Factory<MaskPresenter> {
  private final Provider<BaseDependencies> baseDependenciesProvider;

  /**
   * Supplies the AdapterContext that becomes MaskPresenter's second constructor argument.
   */
  private final Provider<AdapterContext> appStateManagerProvider;

  public PersonMaskFactory(Provider<BaseDependencies> baseDependenciesProvider,
      Provider<AdapterContext> appStateManagerProvider) {
    this.baseDependenciesProvider = baseDependenciesProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public MaskPresenter get() {
    // BaseDependencies is fetched before AdapterContext because Java evaluates arguments left to
    // right.
    return newInstance(baseDependenciesProvider.get(), appStateManagerProvider.get());
  }

  public static PersonMaskFactory create(Provider<BaseDependencies> baseDependenciesProvider,
      Provider<AdapterContext> appStateManagerProvider) {
    return new PersonMaskFactory(baseDependenciesProvider, appStateManagerProvider);
  }

  public static MaskPresenter newInstance(BaseDependencies baseDependencies,
      AdapterContext appStateManager) {
    return new MaskPresenter(baseDependencies, appStateManager);
  }
}
