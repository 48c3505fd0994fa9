package schedule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.program.factory.DispatcherProvider;
import com.dravono.apps.core.data.model.BookmarkApiConverter;
import fb.RoomRepository;
import app.exhibitor.BasicExhibitorDataConverter;
import ma.SpeakerRepository;
import app.people.convert.EventPersonMapper;
import com.dravono.apps.core.data.repository.ExhibitorRepository;

/**
 * Builds a ProgramDetail from eight dependencies. Field and parameter names do not follow their
 * types: programProvider supplies a BookmarkApiConverter, sessionProvider a DispatcherProvider,
 * and tagProvider a BasicExhibitorDataConverter, so match them by type.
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
public final class ProgramDetailFactory implements Factory<ProgramDetail> {
  private final Provider<BookmarkApiConverter> programProvider;

  private final Provider<com.dravono.apps.core.ui.adapter.program.ProgramItemAdapter> programAdapterProvider;

  private final Provider<EventPersonMapper> eventProvider;

  private final Provider<DispatcherProvider> sessionProvider;

  private final Provider<RoomRepository> roomProvider;

  private final Provider<BasicExhibitorDataConverter> tagProvider;

  private final Provider<SpeakerRepository> speakerProvider;

  private final Provider<ExhibitorRepository> exhibitorProvider;

  public ProgramDetailFactory(Provider<BookmarkApiConverter> programProvider,
      Provider<com.dravono.apps.core.ui.adapter.program.ProgramItemAdapter> programAdapterProvider,
      Provider<EventPersonMapper> eventProvider, Provider<DispatcherProvider> sessionProvider,
      Provider<RoomRepository> roomProvider, Provider<BasicExhibitorDataConverter> tagProvider,
      Provider<SpeakerRepository> speakerProvider,
      Provider<ExhibitorRepository> exhibitorProvider) {
    this.programProvider = programProvider;
    this.programAdapterProvider = programAdapterProvider;
    this.eventProvider = eventProvider;
    this.sessionProvider = sessionProvider;
    this.roomProvider = roomProvider;
    this.tagProvider = tagProvider;
    this.speakerProvider = speakerProvider;
    this.exhibitorProvider = exhibitorProvider;
  }

  // All eight providers are queried left to right on every call, so each call makes eight lookups
  // and returns a new ProgramDetail. If a provider throws, the ones after it are never queried.
  @Override
  public ProgramDetail get() {
    return newInstance(programProvider.get(), programAdapterProvider.get(), eventProvider.get(), sessionProvider.get(), roomProvider.get(), tagProvider.get(), speakerProvider.get(), exhibitorProvider.get());
  }

  public static ProgramDetailFactory create(Provider<BookmarkApiConverter> programProvider,
      Provider<com.dravono.apps.core.ui.adapter.program.ProgramItemAdapter> programAdapterProvider,
      Provider<EventPersonMapper> eventProvider, Provider<DispatcherProvider> sessionProvider,
      Provider<RoomRepository> roomProvider, Provider<BasicExhibitorDataConverter> tagProvider,
      Provider<SpeakerRepository> speakerProvider,
      Provider<ExhibitorRepository> exhibitorProvider) {
    return new ProgramDetailFactory(programProvider, programAdapterProvider, eventProvider, sessionProvider, roomProvider, tagProvider, speakerProvider, exhibitorProvider);
  }

  // Parameters map one to one, by position, onto the ProgramDetail constructor; keep both orders
  // in step.
  public static ProgramDetail newInstance(BookmarkApiConverter program,
      com.dravono.apps.core.ui.adapter.program.ProgramItemAdapter programAdapter,
      EventPersonMapper event, DispatcherProvider session, RoomRepository room,
      BasicExhibitorDataConverter tag, SpeakerRepository speaker, ExhibitorRepository exhibitor) {
    return new ProgramDetail(program, programAdapter, event, session, room, tag, speaker, exhibitor);
  }
}
