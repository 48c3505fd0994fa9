/*
 * Builds PeopleListViewModel objects from a PersonMapper and a StringResourceProvider. get
 * resolves both providers and passes them to newInstance in that order, mapper first;
 * PeopleListHelperFactory takes the same two dependencies in the reverse order, resources first.
 */
package com.dravono.apps.feature.people.list;

import com.dravono.apps.core.common.StringResourceProvider;

import app.people.convert.PersonMapper;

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
public final class PeopleListViewModelFactory implements Factory<PeopleListViewModel> {
  private final Provider<PersonMapper> personMapperProvider;

  private final Provider<StringResourceProvider> resourcesProvider;

  public PeopleListViewModelFactory(Provider<PersonMapper> personMapperProvider,
      Provider<StringResourceProvider> resourcesProvider) {
    this.personMapperProvider = personMapperProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public PeopleListViewModel get() {
    // A new view model is built on every call, so each presenter built through
    // PeopleListPresenterFactory with this factory as its provider gets its own.
    return newInstance(personMapperProvider.get(), resourcesProvider.get());
  }

  public static PeopleListViewModelFactory create(Provider<PersonMapper> personMapperProvider,
      Provider<StringResourceProvider> resourcesProvider) {
    return new PeopleListViewModelFactory(personMapperProvider, resourcesProvider);
  }

  public static PeopleListViewModel newInstance(PersonMapper personMapper,
      StringResourceProvider resources) {
    return new PeopleListViewModel(personMapper, resources);
  }
}
