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

/**
 * Assembles a new AggregateGenerator from five dependencies on each get call.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProvideAggregateGeneratorFactory implements Factory<AggregateGenerator> {
  private final Provider<PersonGeneratorSet> generatorSetProvider;

  private final Provider<ContactConverter> converterProvider;

  /**
   * Holds an AnalyticsTracker, despite the simpleGenerator name.
   */
  private final Provider<AnalyticsTracker> simpleGeneratorProvider;

  /**
   * Holds a DispatcherProvider, despite the composite name.
   */
  private final Provider<DispatcherProvider> compositeProvider;

  private final Provider<PastMeetingConverter> entryConverterProvider;

  public ProvideAggregateGeneratorFactory(Provider<PersonGeneratorSet> generatorSetProvider,
      Provider<ContactConverter> converterProvider,
      Provider<AnalyticsTracker> simpleGeneratorProvider,
      Provider<DispatcherProvider> compositeProvider,
      Provider<PastMeetingConverter> entryConverterProvider) {
    this.generatorSetProvider = generatorSetProvider;
    this.converterProvider = converterProvider;
    this.simpleGeneratorProvider = simpleGeneratorProvider;
    this.compositeProvider = compositeProvider;
    this.entryConverterProvider = entryConverterProvider;
  }

  @Override
  public AggregateGenerator get() {
    // Providers are resolved left to right. Argument order must stay in line with the
    // AggregateGenerator constructor: generator set, contact converter, tracker, dispatcher
    // provider, past meeting converter.
    return provideAggregateGenerator(generatorSetProvider.get(), converterProvider.get(), simpleGeneratorProvider.get(), compositeProvider.get(), entryConverterProvider.get());
  }

  public static ProvideAggregateGeneratorFactory create(
      Provider<PersonGeneratorSet> generatorSetProvider,
      Provider<ContactConverter> converterProvider,
      Provider<AnalyticsTracker> simpleGeneratorProvider,
      Provider<DispatcherProvider> compositeProvider,
      Provider<PastMeetingConverter> entryConverterProvider) {
    return new ProvideAggregateGeneratorFactory(generatorSetProvider, converterProvider, simpleGeneratorProvider, compositeProvider, entryConverterProvider);
  }

  /**
   * Parameter names follow the fields, not the types, so check the declared types when passing
   * values here.
   */
  public static AggregateGenerator provideAggregateGenerator(PersonGeneratorSet generatorSet,
      ContactConverter converter, AnalyticsTracker simpleGenerator,
      DispatcherProvider composite, PastMeetingConverter entryConverter) {
    return new AggregateGenerator(generatorSet, converter, simpleGenerator, composite, entryConverter);
  }
}
