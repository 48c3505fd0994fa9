/*
 * Supplies a RatableMeetingEvaluator that combines a MeetingRatableEvaluator with a DateProvider.
 * Each get call fetches both from their providers and delegates to provideMeeting. The create
 * method offers the same wiring as the constructor.
 */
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
  private final Provider<MeetingRatableEvaluator> meetingRatableEvaluatorProvider;

  /**
   * Provider of the DateProvider object; the date provider is only resolved, and none of its
   * methods is called, when the evaluator is built.
   */
  private final Provider<DateProvider> dateProviderProvider;

  public ProvideMeetingFactory(Provider<MeetingRatableEvaluator> meetingRatableEvaluatorProvider,
      Provider<DateProvider> dateProviderProvider) {
    this.meetingRatableEvaluatorProvider = meetingRatableEvaluatorProvider;
    this.dateProviderProvider = dateProviderProvider;
  }

  @Override
  public RatableMeetingEvaluator get() {
    // The ratable evaluator provider is resolved first, then the date provider. Both are fetched
    // on every call and neither is cached.
    return provideMeeting(meetingRatableEvaluatorProvider.get(), dateProviderProvider.get());
  }

  /**
   * Static creation point that takes the same two providers in constructor order.
   */
  public static ProvideMeetingFactory create(Provider<MeetingRatableEvaluator> meetingRatableEvaluatorProvider,
      Provider<DateProvider> dateProviderProvider) {
    return new ProvideMeetingFactory(meetingRatableEvaluatorProvider, dateProviderProvider);
  }

  public static RatableMeetingEvaluator provideMeeting(MeetingRatableEvaluator meetingRatableEvaluator,
      DateProvider dateProvider) {
    // The eligibility evaluator goes first and the date provider second, matching the evaluator
    // constructor.
    return new RatableMeetingEvaluator(meetingRatableEvaluator, dateProvider);
  }
}
