/*
 * Dagger factory for SessionConflictsRepository. It stores three providers, and get asks each one
 * for a value in constructor order and builds the repository through newInstance. The factory
 * keeps no instance, so whether the client, converter or dispatcher is shared depends only on the
 * providers' own bindings.
 */
package com.dravono.apps.core.data.repository;

import app.meetings.UserAgendaConflictsDataConverter;

import com.dravono.apps.core.data.graphql.core.CoreSessionApolloClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Produces SessionConflictsRepository. It is unscoped, so each
 * get() creates a new repository, and the IoDispatcher qualifier applies to the dispatcher.
 */
@ScopeMetadata
@QualifierMetadata("com.dravono.apps.core.di.IoDispatcher")
@DaggerGenerated
public final class SessionConflictsRepositoryFactory implements Factory<SessionConflictsRepository> {
  /**
   * CoreSessionApolloClient is passed as the repository's first constructor argument.
   */
  private final Provider<CoreSessionApolloClient> coreSessionApolloClientProvider;

  /**
   * Its value is the repository's second argument.
   */
  private final Provider<UserAgendaConflictsDataConverter> userAgendaConflictsDataConverterProvider;

  /**
   * Its value goes last, as the repository's ioDispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Only stores the providers; nothing is resolved until get runs.
   */
  public SessionConflictsRepositoryFactory(
      Provider<CoreSessionApolloClient> coreSessionApolloClientProvider,
      Provider<UserAgendaConflictsDataConverter> userAgendaConflictsDataConverterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // The providers are stored as given, without null checks.
    this.coreSessionApolloClientProvider = coreSessionApolloClientProvider;
    this.userAgendaConflictsDataConverterProvider = userAgendaConflictsDataConverterProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SessionConflictsRepository get() {
    // If a provider throws, the build stops and the later providers are not asked.
    return newInstance(coreSessionApolloClientProvider.get(), userAgendaConflictsDataConverterProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Gives the same result as calling the constructor.
   */
  public static SessionConflictsRepositoryFactory create(
      Provider<CoreSessionApolloClient> coreSessionApolloClientProvider,
      Provider<UserAgendaConflictsDataConverter> userAgendaConflictsDataConverterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SessionConflictsRepositoryFactory(coreSessionApolloClientProvider, userAgendaConflictsDataConverterProvider, ioDispatcherProvider);
  }

  /**
   * Arguments follow SessionConflictsRepository's constructor order; a new expression cannot be
   * null, so nothing is checked.
   */
  public static SessionConflictsRepository newInstance(
      CoreSessionApolloClient coreSessionApolloClient,
      UserAgendaConflictsDataConverter userAgendaConflictsDataConverter, CoroutineDispatcher ioDispatcher) {
    // Each call makes a new repository, even with the same arguments.
    return new SessionConflictsRepository(coreSessionApolloClient, userAgendaConflictsDataConverter, ioDispatcher);
  }
}
