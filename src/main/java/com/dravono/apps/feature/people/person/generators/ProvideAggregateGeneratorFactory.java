/*
 * Supplies an AggregateGenerator assembled from five dependencies: a PersonGeneratorSet, a
 * ContactConverter, an AnalyticsTracker, a DispatcherProvider and a PastMeetingConverter. The
 * factory only stores their providers. Each get call resolves all five and passes them to the
 * static provideAggregateGenerator, which calls the constructor once and returns the new object.
 * No instance is kept between calls, so every caller of get receives its own generator.
 */
package com.dravono.apps.feature.people.person.generators;

import com.dravono.apps.feature.people.person.AnalyticsTracker;
import com.dravono.apps.feature.people.person.converters.ContactConverter;
import com.dravono.apps.feature.people.person.converters.PastMeetingConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.program.factory.DispatcherProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProvideAggregateGeneratorFactory implements Factory<AggregateGenerator> {
  private final Provider<PersonGeneratorSet> generatorSetProvider;

  /**
   * Supplies the ContactConverter that fills the second constructor slot.
   */
  private final Provider<ContactConverter> connectionRequestGeneratorProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * A provider of a DispatcherProvider: calling get on this field yields the DispatcherProvider
   * object itself, which is passed on without being invoked.
   */
  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  private final Provider<PastMeetingConverter> pastMeetingConverterProvider;

  public ProvideAggregateGeneratorFactory(Provider<PersonGeneratorSet> generatorSetProvider,
      Provider<ContactConverter> connectionRequestGeneratorProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider,
      Provider<PastMeetingConverter> pastMeetingConverterProvider) {
    this.generatorSetProvider = generatorSetProvider;
    this.connectionRequestGeneratorProvider = connectionRequestGeneratorProvider;
    this.analyticsProvider = analyticsProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.pastMeetingConverterProvider = pastMeetingConverterProvider;
  }

  @Override
  public AggregateGenerator get() {
    // Providers are resolved left to right. Argument order must stay in line with the
    // AggregateGenerator constructor: generator set, contact converter, tracker, dispatcher
    // provider, past meeting converter.
    return provideAggregateGenerator(generatorSetProvider.get(), connectionRequestGeneratorProvider.get(), analyticsProvider.get(), dispatcherProviderProvider.get(), pastMeetingConverterProvider.get());
  }

  /**
   * Takes the same five providers in the same order as the constructor and just forwards them.
   */
  public static ProvideAggregateGeneratorFactory create(
      Provider<PersonGeneratorSet> generatorSetProvider,
      Provider<ContactConverter> connectionRequestGeneratorProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider,
      Provider<PastMeetingConverter> pastMeetingConverterProvider) {
    return new ProvideAggregateGeneratorFactory(generatorSetProvider, connectionRequestGeneratorProvider, analyticsProvider, dispatcherProviderProvider, pastMeetingConverterProvider);
  }

  /**
   * Static form of the binding, so callers that already hold the five objects can build a
   * generator without creating a factory.
   */
  public static AggregateGenerator provideAggregateGenerator(PersonGeneratorSet generatorSet,
      ContactConverter connectionRequestGenerator, AnalyticsTracker analytics,
      DispatcherProvider dispatcherProvider, PastMeetingConverter pastMeetingConverter) {
    return new AggregateGenerator(generatorSet, connectionRequestGenerator, analytics, dispatcherProvider, pastMeetingConverter);
  }
}
