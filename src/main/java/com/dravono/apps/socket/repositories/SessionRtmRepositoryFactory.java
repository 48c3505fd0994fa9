/*
 * Builds SessionRtmRepositoryImpl for dependency injection, with one provider per constructor
 * argument. The providers are kept as given and are asked for instances only inside get(), so each
 * dependency is resolved when a repository is requested, not when the factory is created. Factory
 * extends Provider, so this factory can be used wherever a provider of the repository is expected.
 */
package com.dravono.apps.socket.repositories;

import com.dravono.apps.socket.service.RtmSubscribeService;
import com.dravono.apps.socket.service.ServiceStateProvider;
import com.dravono.apps.socket.service.UuidGenerator;

import parser.PayloadParser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import scheduler.SchedulerProvider;

/**
 * Builds a SessionRtmRepositoryImpl from the same five dependencies as the other RTM repository
 * factories. Every get() calls the constructor, so each call yields a new repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SessionRtmRepositoryFactory implements Factory<SessionRtmRepositoryImpl> {
  /**
   * Named without the Provider suffix, but it holds a provider like the other fields.
   */
  private final Provider<RtmSubscribeService> rtmSubscribeService;

  /**
   * Each field is read only in get(); the factory does not change after construction.
   */
  private final Provider<UuidGenerator> uuidGeneratorProvider;

  private final Provider<PayloadParser> payloadParserProvider;

  private final Provider<ServiceStateProvider> serviceStateProvider;

  /**
   * Supplies the SchedulerProvider, which is passed to the repository as its fifth constructor
   * argument.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Nothing is checked or called here; a null provider would only fail inside get().
   */
  public SessionRtmRepositoryFactory(Provider<RtmSubscribeService> rtmSubscribeService,
      Provider<UuidGenerator> uuidGeneratorProvider,
      Provider<PayloadParser> payloadParserProvider,
      Provider<ServiceStateProvider> serviceStateProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.rtmSubscribeService = rtmSubscribeService;
    this.uuidGeneratorProvider = uuidGeneratorProvider;
    this.payloadParserProvider = payloadParserProvider;
    this.serviceStateProvider = serviceStateProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * The five parameter types of newInstance all differ, so a reordered argument in the call below
   * fails to compile rather than passing a wrong dependency.
   */
  @Override
  public SessionRtmRepositoryImpl get() {
    // Every provider is queried on each call, in constructor order. If one throws, the repository
    // is never built.
    return newInstance(rtmSubscribeService.get(), uuidGeneratorProvider.get(), payloadParserProvider.get(), serviceStateProvider.get(), schedulerProvider.get());
  }

  /**
   * Equivalent to the constructor, with the same argument order.
   */
  public static SessionRtmRepositoryFactory create(Provider<RtmSubscribeService> rtmSubscribeService,
      Provider<UuidGenerator> uuidGeneratorProvider,
      Provider<PayloadParser> payloadParserProvider,
      Provider<ServiceStateProvider> serviceStateProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new SessionRtmRepositoryFactory(rtmSubscribeService, uuidGeneratorProvider, payloadParserProvider, serviceStateProvider, schedulerProvider);
  }

  /**
   * Builds the repository from ready instances without providers. get() delegates here, so both
   * paths construct it identically.
   */
  public static SessionRtmRepositoryImpl newInstance(RtmSubscribeService rtmSubscribeService,
      UuidGenerator uuidGenerator, PayloadParser payloadParser,
      ServiceStateProvider serviceStateProvider, SchedulerProvider schedulerProvider) {
    // The instances go to the repository exactly as passed; nothing is checked or wrapped.
    return new SessionRtmRepositoryImpl(rtmSubscribeService, uuidGenerator, payloadParser, serviceStateProvider, schedulerProvider);
  }
}
