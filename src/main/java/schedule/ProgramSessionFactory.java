/*
 * Supplies ProgramSession instances for Dagger from a SessionConverter and a RoomConverter. create
 * stores the two providers, and get() resolves the session converter, then the room converter, and
 * hands both to newInstance, which calls the ProgramSession constructor.
 */
package schedule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import af.SessionConverter;
import bf.RoomConverter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProgramSessionFactory implements Factory<ProgramSession> {
  private final Provider<SessionConverter> sessionConverterProvider;

  private final Provider<RoomConverter> roomConverterProvider;

  public ProgramSessionFactory(Provider<SessionConverter> sessionConverterProvider,
      Provider<RoomConverter> roomConverterProvider) {
    this.sessionConverterProvider = sessionConverterProvider;
    this.roomConverterProvider = roomConverterProvider;
  }

  @Override
  public ProgramSession get() {
    // A new ProgramSession is built on every call. Any sharing of the converters comes from how
    // their providers are bound, not from this factory.
    return newInstance(sessionConverterProvider.get(), roomConverterProvider.get());
  }

  public static ProgramSessionFactory create(Provider<SessionConverter> sessionConverterProvider,
      Provider<RoomConverter> roomConverterProvider) {
    return new ProgramSessionFactory(sessionConverterProvider, roomConverterProvider);
  }

  public static ProgramSession newInstance(SessionConverter sessionConverter,
      RoomConverter roomConverter) {
    return new ProgramSession(sessionConverter, roomConverter);
  }
}
