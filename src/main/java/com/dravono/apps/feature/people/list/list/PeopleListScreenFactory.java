/*
 * Builds PeopleListScreen objects from BaseDependencies and an EventPersonMapper. get resolves
 * both providers and passes them to newInstance, which calls the screen constructor with the base
 * dependencies first.
 */
package com.dravono.apps.feature.people.list.list;

import com.dravono.apps.core.ui.base.BaseDependencies;

import app.people.convert.EventPersonMapper;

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
public final class PeopleListScreenFactory implements Factory<PeopleListScreen> {
  private final Provider<BaseDependencies> baseProvider;

  // Supplies the EventPersonMapper, a different mapper type from the PersonMapper used by the
  // people list helper, view model and presenter factories.
  private final Provider<EventPersonMapper> eventPersonMapperProvider;

  public PeopleListScreenFactory(Provider<BaseDependencies> baseProvider,
      Provider<EventPersonMapper> eventPersonMapperProvider) {
    this.baseProvider = baseProvider;
    this.eventPersonMapperProvider = eventPersonMapperProvider;
  }

  @Override
  public PeopleListScreen get() {
    // Each call yields a new screen, built from whatever the two providers return at that moment.
    return newInstance(baseProvider.get(), eventPersonMapperProvider.get());
  }

  public static PeopleListScreenFactory create(Provider<BaseDependencies> baseProvider,
      Provider<EventPersonMapper> eventPersonMapperProvider) {
    return new PeopleListScreenFactory(baseProvider, eventPersonMapperProvider);
  }

  public static PeopleListScreen newInstance(BaseDependencies baseDependencies,
      EventPersonMapper eventPersonMapper) {
    return new PeopleListScreen(baseDependencies, eventPersonMapper);
  }
}
