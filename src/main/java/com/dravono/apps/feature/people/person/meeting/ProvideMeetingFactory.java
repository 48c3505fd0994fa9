package com.dravono.apps.feature.people.person.meeting;

import com.dravono.apps.core.common.ProgramTimeFormatter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import mapping.SourceMapper;

/**
 * Creates a new RatableMeetingEvaluator per get call from a SourceMapper and a
 * ProgramTimeFormatter.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProvideMeetingFactory implements Factory<RatableMeetingEvaluator> {
  private final Provider<SourceMapper> sourceProvider;

  /**
   * Named coreProvider, but it holds the ProgramTimeFormatter from the core common package.
   */
  private final Provider<ProgramTimeFormatter> coreProvider;

  public ProvideMeetingFactory(Provider<SourceMapper> sourceProvider,
      Provider<ProgramTimeFormatter> coreProvider) {
    this.sourceProvider = sourceProvider;
    this.coreProvider = coreProvider;
  }

  @Override
  public RatableMeetingEvaluator get() {
    return provideMeeting(sourceProvider.get(), coreProvider.get());
  }

  public static ProvideMeetingFactory create(Provider<SourceMapper> sourceProvider,
      Provider<ProgramTimeFormatter> coreProvider) {
    return new ProvideMeetingFactory(sourceProvider, coreProvider);
  }

  public static RatableMeetingEvaluator provideMeeting(SourceMapper source,
      ProgramTimeFormatter core) {
    // The mapper goes first and the formatter second, matching the evaluator constructor.
    return new RatableMeetingEvaluator(source, core);
  }
}
