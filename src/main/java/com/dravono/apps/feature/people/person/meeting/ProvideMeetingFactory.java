package com.dravono.apps.feature.people.person.meeting;

import com.dravono.apps.core.common.DateProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import meetingrating.MeetingRatableEvaluator;

/**
 * Creates a new RatableMeetingEvaluator per get call from a MeetingRatableEvaluator and a
 * DateProvider.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProvideMeetingFactory implements Factory<RatableMeetingEvaluator> {
  private final Provider<MeetingRatableEvaluator> sourceProvider;

  /**
   * Named coreProvider, but it holds the DateProvider from the core common package.
   */
  private final Provider<DateProvider> coreProvider;

  public ProvideMeetingFactory(Provider<MeetingRatableEvaluator> sourceProvider,
      Provider<DateProvider> coreProvider) {
    this.sourceProvider = sourceProvider;
    this.coreProvider = coreProvider;
  }

  @Override
  public RatableMeetingEvaluator get() {
    return provideMeeting(sourceProvider.get(), coreProvider.get());
  }

  public static ProvideMeetingFactory create(Provider<MeetingRatableEvaluator> sourceProvider,
      Provider<DateProvider> coreProvider) {
    return new ProvideMeetingFactory(sourceProvider, coreProvider);
  }

  public static RatableMeetingEvaluator provideMeeting(MeetingRatableEvaluator source,
      DateProvider core) {
    // The eligibility evaluator goes first and the date provider second, matching the evaluator
    // constructor.
    return new RatableMeetingEvaluator(source, core);
  }
}
