/*
 * Supplies a PersonMeetingDataProvider assembled from six dependencies: a CoreDataRepository, a
 * MeetingRepository, a SessionManager, an EventRepository, a UserMeetingDataConverter and a
 * TimezoneSettingUseCase. The factory keeps one provider per dependency. Every get call resolves
 * all six in order and passes them to the static provideMeetingViewModel, which builds a new data
 * provider each time. The create method and the public constructor take the providers in the same
 * order, so any change to the PersonMeetingDataProvider constructor needs the same reordering in
 * all four signatures.
 */
package com.dravono.apps.feature.people.person.meeting;

import com.dravono.apps.core.data.CoreDataRepository;
import com.dravono.apps.core.data.EventRepository;
import com.dravono.apps.core.data.MeetingRepository;
import com.dravono.apps.core.data.SessionManager;
import com.dravono.apps.core.data.model.timezone.TimezoneSettingUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProvideMeetingViewModelFactory implements Factory<PersonMeetingDataProvider> {
  /**
   * Supplies the CoreDataRepository, passed as the first constructor argument.
   */
  private final Provider<CoreDataRepository> userRepositoryProvider;

  private final Provider<MeetingRepository> meetingRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Supplies the EventRepository, fourth in the constructor order.
   */
  private final Provider<EventRepository> eventsMemoryCacheProvider;

  private final Provider<UserMeetingDataConverter> userMeetingDataConverterProvider;

  /**
   * Supplies the TimezoneSettingUseCase, the last argument; it is handed over as an object and not
   * executed here.
   */
  private final Provider<TimezoneSettingUseCase> getCurrentTimezoneSettingUseCaseProvider;

  public ProvideMeetingViewModelFactory(Provider<CoreDataRepository> userRepositoryProvider,
      Provider<MeetingRepository> meetingRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<EventRepository> eventsMemoryCacheProvider,
      Provider<UserMeetingDataConverter> userMeetingDataConverterProvider, Provider<TimezoneSettingUseCase> getCurrentTimezoneSettingUseCaseProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.meetingRepositoryProvider = meetingRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.eventsMemoryCacheProvider = eventsMemoryCacheProvider;
    this.userMeetingDataConverterProvider = userMeetingDataConverterProvider;
    this.getCurrentTimezoneSettingUseCaseProvider = getCurrentTimezoneSettingUseCaseProvider;
  }

  @Override
  public PersonMeetingDataProvider get() {
    // All six providers are resolved on every call before the constructor runs. A provider that
    // throws stops construction, and nothing is cached.
    return provideMeetingViewModel(userRepositoryProvider.get(), meetingRepositoryProvider.get(), sessionManagerProvider.get(), eventsMemoryCacheProvider.get(), userMeetingDataConverterProvider.get(), getCurrentTimezoneSettingUseCaseProvider.get());
  }

  public static ProvideMeetingViewModelFactory create(Provider<CoreDataRepository> userRepositoryProvider,
      Provider<MeetingRepository> meetingRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<EventRepository> eventsMemoryCacheProvider,
      Provider<UserMeetingDataConverter> userMeetingDataConverterProvider,
      Provider<TimezoneSettingUseCase> getCurrentTimezoneSettingUseCaseProvider) {
    return new ProvideMeetingViewModelFactory(userRepositoryProvider, meetingRepositoryProvider, sessionManagerProvider, eventsMemoryCacheProvider, userMeetingDataConverterProvider, getCurrentTimezoneSettingUseCaseProvider);
  }

  /**
   * Static form of the binding; it performs no checks and only forwards the six arguments.
   */
  public static PersonMeetingDataProvider provideMeetingViewModel(CoreDataRepository userRepository,
      MeetingRepository meetingRepository, SessionManager sessionManager, EventRepository eventsMemoryCache,
      UserMeetingDataConverter userMeetingDataConverter, TimezoneSettingUseCase getCurrentTimezoneSettingUseCase) {
    return new PersonMeetingDataProvider(userRepository, meetingRepository, sessionManager, eventsMemoryCache, userMeetingDataConverter, getCurrentTimezoneSettingUseCase);
  }
}
