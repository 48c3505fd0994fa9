/*
 * Dagger factory for EventPersonRepository. The constructor and create only store four providers.
 * get asks each provider for a value, in constructor order, and passes the values to newInstance,
 * which calls the repository's constructor. Nothing is cached here, so whether two repositories
 * share a client or converter depends only on how the providers are bound.
 */
package com.dravono.apps.core.data.repository;

import com.dravono.apps.core.data.graphql.core.CorePersonApiClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import converters.PeopleListMapper;

import person.EventPersonApiToDomainDataConverter;

/**
 * Produces EventPersonRepository. It is unscoped, so every
 * get() builds a new repository; only the dispatcher carries the IoDispatcher qualifier.
 */
@ScopeMetadata
@QualifierMetadata("com.dravono.apps.core.di.IoDispatcher")
@DaggerGenerated
public final class EventPersonRepositoryFactory implements Factory<EventPersonRepository> {
  /**
   * The client is asked for once per get call.
   */
  private final Provider<CorePersonApiClient> corePersonApiClientProvider;

  /**
   * Its value becomes the repository's second argument.
   */
  private final Provider<EventPersonApiToDomainDataConverter> eventPersonApiToDomainDataConverterProvider;

  /**
   * Holds a PeopleListMapper under a name that calls it a domain data converter.
   */
  private final Provider<PeopleListMapper> peopleListDomainDataConverterProvider;

  /**
   * Its value goes last, as the repository's ioDispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Only stores the providers; no dependency is built until get runs.
   */
  public EventPersonRepositoryFactory(Provider<CorePersonApiClient> corePersonApiClientProvider,
      Provider<EventPersonApiToDomainDataConverter> eventPersonApiToDomainDataConverterProvider,
      Provider<PeopleListMapper> peopleListDomainDataConverterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // The providers are stored as given, without null checks.
    this.corePersonApiClientProvider = corePersonApiClientProvider;
    this.eventPersonApiToDomainDataConverterProvider = eventPersonApiToDomainDataConverterProvider;
    this.peopleListDomainDataConverterProvider = peopleListDomainDataConverterProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public EventPersonRepository get() {
    // The providers are called in argument order. If one throws, the build stops before the
    // repository exists and before the later providers run.
    return newInstance(corePersonApiClientProvider.get(), eventPersonApiToDomainDataConverterProvider.get(), peopleListDomainDataConverterProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Gives the same result as calling the constructor directly.
   */
  public static EventPersonRepositoryFactory create(
      Provider<CorePersonApiClient> corePersonApiClientProvider,
      Provider<EventPersonApiToDomainDataConverter> eventPersonApiToDomainDataConverterProvider,
      Provider<PeopleListMapper> peopleListDomainDataConverterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new EventPersonRepositoryFactory(corePersonApiClientProvider, eventPersonApiToDomainDataConverterProvider, peopleListDomainDataConverterProvider, ioDispatcherProvider);
  }

  /**
   * Order is client, single-person converter, list mapper, dispatcher, matching
   * EventPersonRepository's constructor. A new expression cannot return null, so no null check
   * follows.
   */
  public static EventPersonRepository newInstance(CorePersonApiClient corePersonApiClient,
      EventPersonApiToDomainDataConverter eventPersonApiToDomainDataConverter,
      PeopleListMapper peopleListDomainDataConverter, CoroutineDispatcher ioDispatcher) {
    // Every call returns a new repository, whether it is reached through get or called directly
    // with values.
    return new EventPersonRepository(corePersonApiClient, eventPersonApiToDomainDataConverter, peopleListDomainDataConverter, ioDispatcher);
  }
}
