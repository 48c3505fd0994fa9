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

/**
 * Supplies a PersonMeetingDataProvider, built from six dependencies on each get call.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProvideMeetingViewModelFactory implements Factory<PersonMeetingDataProvider> {
  private final Provider<CoreDataRepository> repositoryProvider;

  /**
   * Names are offset from types here: sessionProvider holds the MeetingRepository, userProvider
   * the EventRepository, and clockProvider the UserMeetingDataConverter.
   */
  private final Provider<MeetingRepository> sessionProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<EventRepository> userProvider;

  private final Provider<UserMeetingDataConverter> clockProvider;

  private final Provider<TimezoneSettingUseCase> timezoneProvider;

  public ProvideMeetingViewModelFactory(Provider<CoreDataRepository> repositoryProvider,
      Provider<MeetingRepository> sessionProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<EventRepository> userProvider,
      Provider<UserMeetingDataConverter> clockProvider, Provider<TimezoneSettingUseCase> timezoneProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userProvider = userProvider;
    this.clockProvider = clockProvider;
    this.timezoneProvider = timezoneProvider;
  }

  @Override
  public PersonMeetingDataProvider get() {
    return provideMeetingViewModel(repositoryProvider.get(), sessionProvider.get(), sessionManagerProvider.get(), userProvider.get(), clockProvider.get(), timezoneProvider.get());
  }

  public static ProvideMeetingViewModelFactory create(Provider<CoreDataRepository> repositoryProvider,
      Provider<MeetingRepository> sessionProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<EventRepository> userProvider,
      Provider<UserMeetingDataConverter> clockProvider,
      Provider<TimezoneSettingUseCase> timezoneProvider) {
    return new ProvideMeetingViewModelFactory(repositoryProvider, sessionProvider, sessionManagerProvider, userProvider, clockProvider, timezoneProvider);
  }

  public static PersonMeetingDataProvider provideMeetingViewModel(CoreDataRepository repository,
      MeetingRepository session, SessionManager sessionManager, EventRepository user,
      UserMeetingDataConverter clock, TimezoneSettingUseCase timezone) {
    // Argument order follows the constructor: core data repository, meeting repository, session
    // manager, event repository, meeting data converter, then timezone setting. Keep it aligned
    // when adding a dependency.
    return new PersonMeetingDataProvider(repository, session, sessionManager, user, clock, timezone);
  }
}
