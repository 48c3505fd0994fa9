/*
 * Holds providers for a BaseDependencies and an EventPersonMapper and resolves both only when a
 * view model is requested. get() passes the resolved values through newInstance to the
 * constructor, while create() produces the factory used for wiring.
 */
package com.dravono.apps.feature.exhibitors.members;

import app.people.convert.EventPersonMapper;
import com.dravono.apps.core.ui.base.BaseDependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds ExhibitorMembersViewModel.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings("unchecked")
public final class ExhibitorMembersViewModel_Factory implements Factory<ExhibitorMembersViewModel> {
  private final Provider<BaseDependencies> baseProvider;

  private final Provider<EventPersonMapper> eventPersonMapperProvider;

  public ExhibitorMembersViewModel_Factory(Provider<BaseDependencies> baseProvider,
      Provider<EventPersonMapper> eventPersonMapperProvider) {
    this.baseProvider = baseProvider;
    this.eventPersonMapperProvider = eventPersonMapperProvider;
  }

  /**
   * Both providers are asked anew on each call, base first and mapper second, matching the
   * constructor's argument order.
   */
  @Override
  public ExhibitorMembersViewModel get() {
    return newInstance(baseProvider.get(), eventPersonMapperProvider.get());
  }

  public static ExhibitorMembersViewModel_Factory create(Provider<BaseDependencies> baseProvider,
      Provider<EventPersonMapper> eventPersonMapperProvider) {
    return new ExhibitorMembersViewModel_Factory(baseProvider, eventPersonMapperProvider);
  }

  /**
   * Usable directly when both dependencies are already at hand, bypassing the providers entirely.
   */
  public static ExhibitorMembersViewModel newInstance(BaseDependencies base,
      EventPersonMapper eventPersonMapper) {
    return new ExhibitorMembersViewModel(base, eventPersonMapper);
  }
}
