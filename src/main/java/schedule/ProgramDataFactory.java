/*
 * Supplies ProgramData for Dagger from a ContentDataSource, an AggregationConverter and a
 * SpeakerDataSource held as providers. The factory resolves nothing when it is built. Each get()
 * call reads the three providers and passes their values to newInstance, which calls the
 * ProgramData constructor in the order content, aggregation, speakers.
 */
package schedule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.program.factory.ContentDataSource;
import speakers.SpeakerDataSource;
import app.aggregation.AggregationConverter;

/**
 * Builds ProgramData from a content source, an aggregation converter and a speaker data source.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProgramDataFactory implements Factory<ProgramData> {
  private final Provider<ContentDataSource> contentProvider;

  private final Provider<AggregationConverter> aggregationProvider;

  private final Provider<SpeakerDataSource> speakersProvider;

  public ProgramDataFactory(Provider<ContentDataSource> contentProvider,
      Provider<AggregationConverter> aggregationProvider, Provider<SpeakerDataSource> speakersProvider) {
    this.contentProvider = contentProvider;
    this.aggregationProvider = aggregationProvider;
    this.speakersProvider = speakersProvider;
  }

  @Override
  public ProgramData get() {
    // Each call builds a new ProgramData from whatever the providers return at that moment, so
    // whether the sources are shared or created per call depends on their bindings.
    return newInstance(contentProvider.get(), aggregationProvider.get(), speakersProvider.get());
  }

  public static ProgramDataFactory create(Provider<ContentDataSource> contentProvider,
      Provider<AggregationConverter> aggregationProvider, Provider<SpeakerDataSource> speakersProvider) {
    return new ProgramDataFactory(contentProvider, aggregationProvider, speakersProvider);
  }

  // Usable without the providers when all three dependencies are already at hand.
  public static ProgramData newInstance(ContentDataSource content,
      AggregationConverter aggregation, SpeakerDataSource speakers) {
    return new ProgramData(content, aggregation, speakers);
  }
}
