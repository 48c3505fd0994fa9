package com.dravono.apps.feature.people.person.meeting;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.meetings.MeetingOrganizerChecker;

/**
 * Despite its name, this supplies a FutureMeetingsRatePromptResolver. It is built from a
 * MeetingOrganizerChecker and a RatableMeetingEvaluator.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProvideMeetingPresenterFactory implements Factory<FutureMeetingsRatePromptResolver> {
  private final Provider<MeetingOrganizerChecker> sourceProvider;

  private final Provider<RatableMeetingEvaluator> meetingProvider;

  public ProvideMeetingPresenterFactory(Provider<MeetingOrganizerChecker> sourceProvider,
      Provider<RatableMeetingEvaluator> meetingProvider) {
    this.sourceProvider = sourceProvider;
    this.meetingProvider = meetingProvider;
  }

  @Override
  public FutureMeetingsRatePromptResolver get() {
    // Both providers are called on every get, so each call yields a new resolver.
    return provideMeetingPresenter(sourceProvider.get(), meetingProvider.get());
  }

  public static ProvideMeetingPresenterFactory create(
      Provider<MeetingOrganizerChecker> sourceProvider,
      Provider<RatableMeetingEvaluator> meetingProvider) {
    return new ProvideMeetingPresenterFactory(sourceProvider, meetingProvider);
  }

  public static FutureMeetingsRatePromptResolver provideMeetingPresenter(
      MeetingOrganizerChecker source, RatableMeetingEvaluator meeting) {
    return new FutureMeetingsRatePromptResolver(source, meeting);
  }
}
