/*
 * Builds a MeRepository from two API clients, a CoreDataRepository, a MeDataConverter and the
 * IoDispatcher-qualified CoroutineDispatcher. create() and the constructor store the five
 * providers without resolving them. get() resolves each one once, in declaration order, and passes
 * the results to newInstance. The binding has AppSingleton scope metadata, yet the class holds no
 * built instance, so each get() call yields a new MeRepository.
 */
package com.dravono.apps.core.data.repository;

import com.dravono.apps.core.data.CoreDataRepository;
import com.dravono.apps.core.data.graphql.CoreApiClient;
import com.dravono.apps.core.data.graphql.core.AuthorizationAccessApiClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import person.MeDataConverter;

@ScopeMetadata("com.dravono.apps.core.di.AppSingleton")
@QualifierMetadata("com.dravono.apps.core.di.IoDispatcher")
@DaggerGenerated
public final class MeRepositoryFactory implements Factory<MeRepository> {
  private final Provider<CoreApiClient> coreApolloClientProvider;

  private final Provider<AuthorizationAccessApiClient> authorizationApolloClientProvider;

  /**
   * One repository depends on another here. Because this provider is resolved inside get(), any
   * cost or exception in producing the CoreDataRepository surfaces while a MeRepository is being
   * built.
   */
  private final Provider<CoreDataRepository> userRepositoryProvider;

  private final Provider<MeDataConverter> meDataConverterProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public MeRepositoryFactory(Provider<CoreApiClient> coreApolloClientProvider,
      Provider<AuthorizationAccessApiClient> authorizationApolloClientProvider,
      Provider<CoreDataRepository> userRepositoryProvider,
      Provider<MeDataConverter> meDataConverterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.coreApolloClientProvider = coreApolloClientProvider;
    this.authorizationApolloClientProvider = authorizationApolloClientProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.meDataConverterProvider = meDataConverterProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MeRepository get() {
    // The order of resolution is core client, authorization client, user repository, converter,
    // dispatcher. An exception from any provider ends the call before the constructor runs.
    return newInstance(coreApolloClientProvider.get(), authorizationApolloClientProvider.get(), userRepositoryProvider.get(), meDataConverterProvider.get(), ioDispatcherProvider.get());
  }

  public static MeRepositoryFactory create(Provider<CoreApiClient> coreApolloClientProvider,
      Provider<AuthorizationAccessApiClient> authorizationApolloClientProvider,
      Provider<CoreDataRepository> userRepositoryProvider,
      Provider<MeDataConverter> meDataConverterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MeRepositoryFactory(coreApolloClientProvider, authorizationApolloClientProvider, userRepositoryProvider, meDataConverterProvider, ioDispatcherProvider);
  }

  /**
   * Calls the constructor directly. Its result is never null,
   * so it skips NullCheck.
   */
  public static MeRepository newInstance(CoreApiClient coreApolloClient,
      AuthorizationAccessApiClient authorizationApolloClient, CoreDataRepository userRepository,
      MeDataConverter meDataConverter, CoroutineDispatcher ioDispatcher) {
    return new MeRepository(coreApolloClient, authorizationApolloClient, userRepository, meDataConverter, ioDispatcher);
  }
}
