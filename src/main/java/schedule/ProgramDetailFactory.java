/*
 * Supplies ProgramDetail for Dagger by resolving its dependencies from providers and passing them
 * to newInstance in constructor order. Some field and parameter names do not match their types:
 * sessionsProvider yields a DispatcherProvider, programUpdatesProvider a ProgramItemAdapter,
 * peopleProvider an EventPersonMapper and exhibitorDataProvider a BasicExhibitorDataConverter, so
 * go by the type when rewiring. create stores the providers without resolving them, and get()
 * resolves all of them on every call.
 */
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
 * Builds a ProgramDetail from eight dependencies.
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
  private final Provider<BookmarkApiConverter> bookmarksProvider;

  // Referenced by its full package name rather than an import. This provider supplies an adapter
  // type, unlike the repositories and converters beside it.
  private final Provider<com.dravono.apps.core.ui.adapter.program.ProgramItemAdapter> programUpdatesProvider;

  private final Provider<EventPersonMapper> peopleProvider;

  // Named for sessions but typed as DispatcherProvider; its value reaches ProgramDetail as the
  // fourth constructor argument.
  private final Provider<DispatcherProvider> sessionsProvider;

  private final Provider<RoomRepository> roomsProvider;

  private final Provider<BasicExhibitorDataConverter> exhibitorDataProvider;

  private final Provider<SpeakerRepository> speakersProvider;

  private final Provider<ExhibitorRepository> exhibitorsProvider;

  public ProgramDetailFactory(Provider<BookmarkApiConverter> bookmarksProvider,
      Provider<com.dravono.apps.core.ui.adapter.program.ProgramItemAdapter> programUpdatesProvider,
      Provider<EventPersonMapper> peopleProvider, Provider<DispatcherProvider> sessionsProvider,
      Provider<RoomRepository> roomsProvider, Provider<BasicExhibitorDataConverter> exhibitorDataProvider,
      Provider<SpeakerRepository> speakersProvider,
      Provider<ExhibitorRepository> exhibitorsProvider) {
    this.bookmarksProvider = bookmarksProvider;
    this.programUpdatesProvider = programUpdatesProvider;
    this.peopleProvider = peopleProvider;
    this.sessionsProvider = sessionsProvider;
    this.roomsProvider = roomsProvider;
    this.exhibitorDataProvider = exhibitorDataProvider;
    this.speakersProvider = speakersProvider;
    this.exhibitorsProvider = exhibitorsProvider;
  }

  @Override
  public ProgramDetail get() {
    // All eight providers are read in field order and forwarded unchanged. If any provider throws,
    // the exception leaves get() before ProgramDetail is constructed.
    return newInstance(bookmarksProvider.get(), programUpdatesProvider.get(), peopleProvider.get(), sessionsProvider.get(), roomsProvider.get(), exhibitorDataProvider.get(), speakersProvider.get(), exhibitorsProvider.get());
  }

  public static ProgramDetailFactory create(Provider<BookmarkApiConverter> bookmarksProvider,
      Provider<com.dravono.apps.core.ui.adapter.program.ProgramItemAdapter> programUpdatesProvider,
      Provider<EventPersonMapper> peopleProvider, Provider<DispatcherProvider> sessionsProvider,
      Provider<RoomRepository> roomsProvider, Provider<BasicExhibitorDataConverter> exhibitorDataProvider,
      Provider<SpeakerRepository> speakersProvider,
      Provider<ExhibitorRepository> exhibitorsProvider) {
    return new ProgramDetailFactory(bookmarksProvider, programUpdatesProvider, peopleProvider, sessionsProvider, roomsProvider, exhibitorDataProvider, speakersProvider, exhibitorsProvider);
  }

  // Argument order mirrors the ProgramDetail constructor, and get() is the only caller inside this
  // factory.
  public static ProgramDetail newInstance(BookmarkApiConverter bookmarks,
      com.dravono.apps.core.ui.adapter.program.ProgramItemAdapter programUpdates,
      EventPersonMapper people, DispatcherProvider sessions, RoomRepository rooms,
      BasicExhibitorDataConverter exhibitorData, SpeakerRepository speakers, ExhibitorRepository exhibitors) {
    return new ProgramDetail(bookmarks, programUpdates, people, sessions, rooms, exhibitorData, speakers, exhibitors);
  }
}
