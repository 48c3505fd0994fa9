/*
 * Builds PeopleListHelper objects from a StringResourceProvider and a PersonMapper. create or the
 * constructor keeps the two providers; get resolves both on each call and passes them to
 * newInstance, which calls the helper constructor with resources first and mapper second.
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
public final class PeopleListHelperFactory implements Factory<PeopleListHelper> {
  private final Provider<StringResourceProvider> resourcesProvider;

  private final Provider<PersonMapper> personMapperProvider;

  public PeopleListHelperFactory(Provider<StringResourceProvider> resourcesProvider,
      Provider<PersonMapper> personMapperProvider) {
    this.resourcesProvider = resourcesProvider;
    this.personMapperProvider = personMapperProvider;
  }

  @Override
  public PeopleListHelper get() {
    // Produces a new helper per call; PeopleListPresenterFactory takes a Provider of
    // PeopleListHelper, which this factory can serve.
    return newInstance(resourcesProvider.get(), personMapperProvider.get());
  }

  public static PeopleListHelperFactory create(Provider<StringResourceProvider> resourcesProvider,
      Provider<PersonMapper> personMapperProvider) {
    return new PeopleListHelperFactory(resourcesProvider, personMapperProvider);
  }

  // Skips the providers for callers that already hold both objects.
  public static PeopleListHelper newInstance(StringResourceProvider resources,
      PersonMapper personMapper) {
    return new PeopleListHelper(resources, personMapper);
  }
}
