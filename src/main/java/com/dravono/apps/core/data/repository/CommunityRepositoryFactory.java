/*
 * Assembles a CommunityRepository from a CoreCommunityApiClient, a
 * CommunityApiToDomainModelConverter and a CoroutineDispatcher. create() and the constructor only
 * store the three providers, so nothing is resolved until get(). get() pulls one value from each
 * provider and hands them to newInstance, which calls the constructor in the same argument order.
 * The scope metadata is empty, so each get() builds a separate repository.
 */
package com.dravono.apps.core.data.repository;

import com.dravono.apps.core.data.graphql.core.CoreCommunityApiClient;

import community.CommunityApiToDomainModelConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("com.dravono.apps.core.di.IoDispatcher")
@DaggerGenerated
public final class CommunityRepositoryFactory implements Factory<CommunityRepository> {
  private final Provider<CoreCommunityApiClient> coreCommunityApiClientProvider;

  private final Provider<CommunityApiToDomainModelConverter> communityApiToDomainModelConverterProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CommunityRepositoryFactory(
      Provider<CoreCommunityApiClient> coreCommunityApiClientProvider,
      Provider<CommunityApiToDomainModelConverter> communityApiToDomainModelConverterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.coreCommunityApiClientProvider = coreCommunityApiClientProvider;
    this.communityApiToDomainModelConverterProvider = communityApiToDomainModelConverterProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CommunityRepository get() {
    // One get() per provider, left to right. If any provider throws, the later ones are not called
    // and no repository is built.
    return newInstance(coreCommunityApiClientProvider.get(), communityApiToDomainModelConverterProvider.get(), ioDispatcherProvider.get());
  }

  public static CommunityRepositoryFactory create(
      Provider<CoreCommunityApiClient> coreCommunityApiClientProvider,
      Provider<CommunityApiToDomainModelConverter> communityApiToDomainModelConverterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CommunityRepositoryFactory(coreCommunityApiClientProvider, communityApiToDomainModelConverterProvider, ioDispatcherProvider);
  }

  public static CommunityRepository newInstance(CoreCommunityApiClient coreCommunityApiClient,
      CommunityApiToDomainModelConverter communityApiToDomainModelConverter,
      CoroutineDispatcher ioDispatcher) {
    return new CommunityRepository(coreCommunityApiClient, communityApiToDomainModelConverter, ioDispatcher);
  }
}
