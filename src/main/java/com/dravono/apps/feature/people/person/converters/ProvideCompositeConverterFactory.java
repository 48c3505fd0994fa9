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
 * Creates a new FeedbackHintConverter per get call. Field names do not match their types:
 * sourceProvider supplies the MeetingOrganizerChecker and formatterProvider the RatingMapper, so
 * follow the types when rewiring.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProvideCompositeConverterFactory implements Factory<FeedbackHintConverter> {
  private final Provider<MeetingOrganizerChecker> sourceProvider;

  private final Provider<MeetingRatableEvaluator> mapperProvider;

  private final Provider<RatingMapper> formatterProvider;

  public ProvideCompositeConverterFactory(Provider<MeetingOrganizerChecker> sourceProvider,
      Provider<MeetingRatableEvaluator> mapperProvider, Provider<RatingMapper> formatterProvider) {
    this.sourceProvider = sourceProvider;
    this.mapperProvider = mapperProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public FeedbackHintConverter get() {
    return provideCompositeConverter(sourceProvider.get(), mapperProvider.get(), formatterProvider.get());
  }

  public static ProvideCompositeConverterFactory create(Provider<MeetingOrganizerChecker> sourceProvider,
      Provider<MeetingRatableEvaluator> mapperProvider, Provider<RatingMapper> formatterProvider) {
    return new ProvideCompositeConverterFactory(sourceProvider, mapperProvider, formatterProvider);
  }

  /**
   * Argument order must match the FeedbackHintConverter constructor: checker, then MeetingRatableEvaluator, then
   * RatingMapper.
   */
  public static FeedbackHintConverter provideCompositeConverter(MeetingOrganizerChecker source,
      MeetingRatableEvaluator mapper, RatingMapper formatter) {
    return new FeedbackHintConverter(source, mapper, formatter);
  }
}
