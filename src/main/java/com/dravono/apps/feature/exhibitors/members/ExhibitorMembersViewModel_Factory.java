package com.dravono.apps.feature.exhibitors.members;

import app.people.convert.EventPersonMapper;
import com.dravono.apps.core.ui.base.BaseDependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds ExhibitorMembersViewModel. Despite its name, the memberRepository dependency is an
 * EventPersonMapper.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings("unchecked")
public final class ExhibitorMembersViewModel_Factory implements Factory<ExhibitorMembersViewModel> {
  private final Provider<BaseDependencies> baseProvider;

  private final Provider<EventPersonMapper> memberRepositoryProvider;

  public ExhibitorMembersViewModel_Factory(Provider<BaseDependencies> baseProvider,
      Provider<EventPersonMapper> memberRepositoryProvider) {
    this.baseProvider = baseProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
  }

  @Override
  public ExhibitorMembersViewModel get() {
    // Each call resolves both providers and returns a new view model.
    return newInstance(baseProvider.get(), memberRepositoryProvider.get());
  }

  public static ExhibitorMembersViewModel_Factory create(Provider<BaseDependencies> baseProvider,
      Provider<EventPersonMapper> memberRepositoryProvider) {
    return new ExhibitorMembersViewModel_Factory(baseProvider, memberRepositoryProvider);
  }

  public static ExhibitorMembersViewModel newInstance(BaseDependencies base,
      EventPersonMapper memberRepository) {
    return new ExhibitorMembersViewModel(base, memberRepository);
  }
}
