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
  private final Provider<BaseDependencies> uiBaseProvider;

  private final Provider<AdapterContext> personRepositoryProvider;

  public PersonMaskFactory(Provider<BaseDependencies> uiBaseProvider,
      Provider<AdapterContext> personRepositoryProvider) {
    this.uiBaseProvider = uiBaseProvider;
    this.personRepositoryProvider = personRepositoryProvider;
  }

  @Override
  public MaskPresenter get() {
    // Providers are resolved only now, not at construction, and Java evaluates the arguments left
    // to right.
    return newInstance(uiBaseProvider.get(), personRepositoryProvider.get());
  }

  public static PersonMaskFactory create(Provider<BaseDependencies> uiBaseProvider,
      Provider<AdapterContext> personRepositoryProvider) {
    return new PersonMaskFactory(uiBaseProvider, personRepositoryProvider);
  }

  public static MaskPresenter newInstance(BaseDependencies uiBase,
      AdapterContext personRepository) {
    return new MaskPresenter(uiBase, personRepository);
  }
}
