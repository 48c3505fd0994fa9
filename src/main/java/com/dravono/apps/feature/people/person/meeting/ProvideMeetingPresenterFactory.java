/*
 * Supplies a FutureMeetingsRatePromptResolver built from a MeetingOrganizerChecker and a
 * RatableMeetingEvaluator. Each get resolves both providers and hands them to
 * provideMeetingPresenter, which calls the constructor and returns a new resolver per call.
 */
package com.dravono.apps.feature.people.person.meeting;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.meetings.MeetingOrganizerChecker;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProvideMeetingPresenterFactory implements Factory<FutureMeetingsRatePromptResolver> {
  /**
   * Fills the first constructor slot of the resolver.
   */
  private final Provider<MeetingOrganizerChecker> organizerValidatorProvider;

  /**
   * RatableMeetingEvaluator is also the type that ProvideMeetingFactory in this package produces;
   * which binding feeds this provider is set by the component.
   */
  private final Provider<RatableMeetingEvaluator> evaluatorProvider;

  public ProvideMeetingPresenterFactory(Provider<MeetingOrganizerChecker> organizerValidatorProvider,
      Provider<RatableMeetingEvaluator> evaluatorProvider) {
    this.organizerValidatorProvider = organizerValidatorProvider;
    this.evaluatorProvider = evaluatorProvider;
  }

  @Override
  public FutureMeetingsRatePromptResolver get() {
    return provideMeetingPresenter(organizerValidatorProvider.get(), evaluatorProvider.get());
  }

  public static ProvideMeetingPresenterFactory create(
      Provider<MeetingOrganizerChecker> organizerValidatorProvider,
      Provider<RatableMeetingEvaluator> evaluatorProvider) {
    return new ProvideMeetingPresenterFactory(organizerValidatorProvider, evaluatorProvider);
  }

  /**
   * The organizer checker goes first and the evaluator second, matching the resolver's
   * constructor.
   */
  public static FutureMeetingsRatePromptResolver provideMeetingPresenter(
      MeetingOrganizerChecker organizerValidator, RatableMeetingEvaluator evaluator) {
    return new FutureMeetingsRatePromptResolver(organizerValidator, evaluator);
  }
}
