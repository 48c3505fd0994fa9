/*
 * Builds a MeetingInvitationRepository from a MeetingInvitationApiClient, an
 * InvitablePeopleConverter and the IoDispatcher-qualified CoroutineDispatcher. get() resolves the
 * three providers and forwards them to newInstance, which calls the constructor in the same order.
 * The factory stores only providers, so it can be created before any of its dependencies has been
 * produced.
 */
package com.dravono.apps.core.data.repository;

import com.dravono.apps.core.data.graphql.core.MeetingInvitationApiClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import invitation.InvitablePeopleConverter;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * AppSingleton scope is declared only as metadata. The class keeps no reference to the
 * repositories it builds, so every get() returns a distinct instance.
 */
@ScopeMetadata("com.dravono.apps.core.di.AppSingleton")
@QualifierMetadata("com.dravono.apps.core.di.IoDispatcher")
@DaggerGenerated
public final class MeetingInvitationRepositoryFactory implements Factory<MeetingInvitationRepository> {
  private final Provider<MeetingInvitationApiClient> meetingInvitationApiClientProvider;

  private final Provider<InvitablePeopleConverter> invitablePeopleConverterProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public MeetingInvitationRepositoryFactory(
      Provider<MeetingInvitationApiClient> meetingInvitationApiClientProvider,
      Provider<InvitablePeopleConverter> invitablePeopleConverterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.meetingInvitationApiClientProvider = meetingInvitationApiClientProvider;
    this.invitablePeopleConverterProvider = invitablePeopleConverterProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MeetingInvitationRepository get() {
    // The providers are resolved at call time, not when the factory is constructed. Whatever each
    // provider returns at that moment is what the new repository receives.
    return newInstance(meetingInvitationApiClientProvider.get(), invitablePeopleConverterProvider.get(), ioDispatcherProvider.get());
  }

  public static MeetingInvitationRepositoryFactory create(
      Provider<MeetingInvitationApiClient> meetingInvitationApiClientProvider,
      Provider<InvitablePeopleConverter> invitablePeopleConverterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MeetingInvitationRepositoryFactory(meetingInvitationApiClientProvider, invitablePeopleConverterProvider, ioDispatcherProvider);
  }

  /**
   * Use this when the three values are already at hand. No argument is checked for null before it
   * reaches the constructor.
   */
  public static MeetingInvitationRepository newInstance(
      MeetingInvitationApiClient meetingInvitationApiClient,
      InvitablePeopleConverter invitablePeopleConverter, CoroutineDispatcher ioDispatcher) {
    return new MeetingInvitationRepository(meetingInvitationApiClient, invitablePeopleConverter, ioDispatcher);
  }
}
