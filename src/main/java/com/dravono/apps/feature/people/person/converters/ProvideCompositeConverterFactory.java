/*
 * Supplies a FeedbackHintConverter built from a meeting organizer checker, a meeting ratable
 * evaluator and a rating mapper. The get method fetches each dependency from its provider and
 * passes them to the static provideCompositeConverter, which only calls the constructor. The
 * create method and the public constructor both just store the three providers.
 */
package com.dravono.apps.feature.people.person.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.meetings.MeetingOrganizerChecker;
import rating.RatingMapper;
import meetingrating.MeetingRatableEvaluator;

/**
 * Creates a new FeedbackHintConverter per get call.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProvideCompositeConverterFactory implements Factory<FeedbackHintConverter> {
  /**
   * Dependencies are held as providers rather than instances, so each get call resolves them anew.
   */
  private final Provider<MeetingOrganizerChecker> organizerCheckerProvider;

  private final Provider<MeetingRatableEvaluator> ratableEvaluatorProvider;

  private final Provider<RatingMapper> ratingMapperProvider;

  public ProvideCompositeConverterFactory(Provider<MeetingOrganizerChecker> organizerCheckerProvider,
      Provider<MeetingRatableEvaluator> ratableEvaluatorProvider, Provider<RatingMapper> ratingMapperProvider) {
    this.organizerCheckerProvider = organizerCheckerProvider;
    this.ratableEvaluatorProvider = ratableEvaluatorProvider;
    this.ratingMapperProvider = ratingMapperProvider;
  }

  @Override
  public FeedbackHintConverter get() {
    // Providers are resolved in field order and nothing is cached, so two get calls return two
    // distinct converters.
    return provideCompositeConverter(organizerCheckerProvider.get(), ratableEvaluatorProvider.get(), ratingMapperProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same three providers.
   */
  public static ProvideCompositeConverterFactory create(Provider<MeetingOrganizerChecker> organizerCheckerProvider,
      Provider<MeetingRatableEvaluator> ratableEvaluatorProvider, Provider<RatingMapper> ratingMapperProvider) {
    return new ProvideCompositeConverterFactory(organizerCheckerProvider, ratableEvaluatorProvider, ratingMapperProvider);
  }

  /**
   * Argument order must match the FeedbackHintConverter constructor: checker, then MeetingRatableEvaluator, then
   * RatingMapper.
   */
  public static FeedbackHintConverter provideCompositeConverter(MeetingOrganizerChecker organizerChecker,
      MeetingRatableEvaluator ratableEvaluator, RatingMapper ratingMapper) {
    return new FeedbackHintConverter(organizerChecker, ratableEvaluator, ratingMapper);
  }
}
