package com.dravono.apps.feature.people.person;

import android.content.res.Resources;

import com.dravono.apps.core.data.CoreDataRepository;
import com.dravono.apps.core.data.SessionManager;
import com.dravono.apps.core.data.repository.EventPersonRepository;
import com.dravono.apps.core.ui.adapter.vh.meeting.converters.MeetingViewConverter;
import com.dravono.apps.feature.people.person.converters.CompanySectionConverter;
import com.dravono.apps.feature.people.person.converters.ContactConverter;
import com.dravono.apps.feature.people.person.generators.RateHintStateGenerator;
import com.dravono.apps.feature.people.person.generators.UserStatusGenerator;
import com.dravono.apps.feature.people.person.generators.CustomFieldsGenerator;
import com.dravono.apps.feature.people.person.generators.MeetingButtonStateGenerator;
import com.dravono.apps.feature.people.person.generators.DetailsCardGenerator;
import com.dravono.apps.feature.people.person.meeting.MeetingRatePromptResolver;
import com.dravono.apps.feature.people.person.meeting.PersonMeetingDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.people.convert.BasicUserMapper;
import formatting.DateFormatter;
import exhibitor.ExhibitorMapper;
import users.UserDetailsConverter;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PersonPresenterFactory implements Factory<PersonProfileProvider> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<CoreDataRepository> settingsProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CustomFieldsGenerator> customFieldsGeneratorProvider;

  private final Provider<ContactConverter> contactConverterProvider;

  /**
   * Several field names here differ from their types; this one holds an ExhibitorMapper. When
   * tracing a dependency, follow the type and the position, not the name.
   */
  private final Provider<ExhibitorMapper> textFormatterProvider;

  private final Provider<CompanySectionConverter> companySectionConverterProvider;

  /**
   * This field is named for converters but holds an EventAccessChecker. The field below is named
   * for images but holds a BasicUserMapper.
   */
  private final Provider<EventAccessChecker> personConvertersProvider;

  private final Provider<BasicUserMapper> imageLoaderProvider;

  private final Provider<UserStatusGenerator> userStatusGeneratorProvider;

  private final Provider<PersonEditPermissions> personBlocksProvider;

  private final Provider<MeetingButtonStateGenerator> meetingButtonStateGeneratorProvider;

  private final Provider<RateHintStateGenerator> rateHintStateGeneratorProvider;

  private final Provider<DetailsCardGenerator> detailsCardGeneratorProvider;

  private final Provider<PersonMeetingDataProvider> meetingSectionProvider;

  private final Provider<MeetingViewConverter> meetingViewConverterProvider;

  private final Provider<MeetingRatePromptResolver> meetingDetailsProvider;

  private final Provider<EventPersonRepository> personRepositoryProvider;

  private final Provider<PersonScreenBuilder> screenFactoryProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<UserDetailsConverter> linkResolverProvider;

  /**
   * The argument order is positional and must stay the same in this constructor, create, get and
   * newInstance. All 21 types currently differ from each other, so swapping two of them is caught
   * at compile time rather than miswiring silently.
   */
  public PersonPresenterFactory(Provider<Resources> resourcesProvider,
      Provider<CoreDataRepository> settingsProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CustomFieldsGenerator> customFieldsGeneratorProvider,
      Provider<ContactConverter> contactConverterProvider,
      Provider<ExhibitorMapper> textFormatterProvider,
      Provider<CompanySectionConverter> companySectionConverterProvider,
      Provider<EventAccessChecker> personConvertersProvider,
      Provider<BasicUserMapper> imageLoaderProvider,
      Provider<UserStatusGenerator> userStatusGeneratorProvider,
      Provider<PersonEditPermissions> personBlocksProvider,
      Provider<MeetingButtonStateGenerator> meetingButtonStateGeneratorProvider,
      Provider<RateHintStateGenerator> rateHintStateGeneratorProvider,
      Provider<DetailsCardGenerator> detailsCardGeneratorProvider,
      Provider<PersonMeetingDataProvider> meetingSectionProvider,
      Provider<MeetingViewConverter> meetingViewConverterProvider,
      Provider<MeetingRatePromptResolver> meetingDetailsProvider,
      Provider<EventPersonRepository> personRepositoryProvider,
      Provider<PersonScreenBuilder> screenFactoryProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<UserDetailsConverter> linkResolverProvider) {
    this.resourcesProvider = resourcesProvider;
    this.settingsProvider = settingsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.customFieldsGeneratorProvider = customFieldsGeneratorProvider;
    this.contactConverterProvider = contactConverterProvider;
    this.textFormatterProvider = textFormatterProvider;
    this.companySectionConverterProvider = companySectionConverterProvider;
    this.personConvertersProvider = personConvertersProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.userStatusGeneratorProvider = userStatusGeneratorProvider;
    this.personBlocksProvider = personBlocksProvider;
    this.meetingButtonStateGeneratorProvider = meetingButtonStateGeneratorProvider;
    this.rateHintStateGeneratorProvider = rateHintStateGeneratorProvider;
    this.detailsCardGeneratorProvider = detailsCardGeneratorProvider;
    this.meetingSectionProvider = meetingSectionProvider;
    this.meetingViewConverterProvider = meetingViewConverterProvider;
    this.meetingDetailsProvider = meetingDetailsProvider;
    this.personRepositoryProvider = personRepositoryProvider;
    this.screenFactoryProvider = screenFactoryProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.linkResolverProvider = linkResolverProvider;
  }

  @Override
  public PersonProfileProvider get() {
    // All 21 providers are called on every get(), from left to right. If one throws, construction
    // stops and the remaining providers are never asked. Any side effects of building a dependency
    // therefore happen in this order.
    return newInstance(resourcesProvider.get(), settingsProvider.get(), sessionManagerProvider.get(), customFieldsGeneratorProvider.get(), contactConverterProvider.get(), textFormatterProvider.get(), companySectionConverterProvider.get(), personConvertersProvider.get(), imageLoaderProvider.get(), userStatusGeneratorProvider.get(), personBlocksProvider.get(), meetingButtonStateGeneratorProvider.get(), rateHintStateGeneratorProvider.get(), detailsCardGeneratorProvider.get(), meetingSectionProvider.get(), meetingViewConverterProvider.get(), meetingDetailsProvider.get(), personRepositoryProvider.get(), screenFactoryProvider.get(), dateFormatterProvider.get(), linkResolverProvider.get());
  }

  /**
   * create only stores the providers and resolves nothing. None of the dependencies has to be
   * buildable until the first get().
   */
  public static PersonPresenterFactory create(Provider<Resources> resourcesProvider,
      Provider<CoreDataRepository> settingsProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CustomFieldsGenerator> customFieldsGeneratorProvider,
      Provider<ContactConverter> contactConverterProvider,
      Provider<ExhibitorMapper> textFormatterProvider,
      Provider<CompanySectionConverter> companySectionConverterProvider,
      Provider<EventAccessChecker> personConvertersProvider,
      Provider<BasicUserMapper> imageLoaderProvider,
      Provider<UserStatusGenerator> userStatusGeneratorProvider,
      Provider<PersonEditPermissions> personBlocksProvider,
      Provider<MeetingButtonStateGenerator> meetingButtonStateGeneratorProvider,
      Provider<RateHintStateGenerator> rateHintStateGeneratorProvider,
      Provider<DetailsCardGenerator> detailsCardGeneratorProvider,
      Provider<PersonMeetingDataProvider> meetingSectionProvider,
      Provider<MeetingViewConverter> meetingViewConverterProvider,
      Provider<MeetingRatePromptResolver> meetingDetailsProvider,
      Provider<EventPersonRepository> personRepositoryProvider,
      Provider<PersonScreenBuilder> screenFactoryProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<UserDetailsConverter> linkResolverProvider) {
    return new PersonPresenterFactory(resourcesProvider, settingsProvider, sessionManagerProvider, customFieldsGeneratorProvider, contactConverterProvider, textFormatterProvider, companySectionConverterProvider, personConvertersProvider, imageLoaderProvider, userStatusGeneratorProvider, personBlocksProvider, meetingButtonStateGeneratorProvider, rateHintStateGeneratorProvider, detailsCardGeneratorProvider, meetingSectionProvider, meetingViewConverterProvider, meetingDetailsProvider, personRepositoryProvider, screenFactoryProvider, dateFormatterProvider, linkResolverProvider);
  }

  /**
   * Use this when the instances are already in hand; it skips the providers entirely. No argument
   * is checked for null here, so a null is passed straight to the PersonProfileProvider
   * constructor.
   */
  public static PersonProfileProvider newInstance(Resources resources,
      CoreDataRepository settings, SessionManager sessionManager, CustomFieldsGenerator customFieldsGenerator,
      ContactConverter contactConverter, ExhibitorMapper textFormatter,
      CompanySectionConverter companySectionConverter, EventAccessChecker personConverters,
      BasicUserMapper imageLoader, UserStatusGenerator userStatusGenerator,
      PersonEditPermissions personBlocks, MeetingButtonStateGenerator meetingButtonStateGenerator,
      RateHintStateGenerator rateHintStateGenerator, DetailsCardGenerator detailsCardGenerator,
      PersonMeetingDataProvider meetingSection, MeetingViewConverter meetingViewConverter,
      MeetingRatePromptResolver meetingDetails, EventPersonRepository personRepository,
      PersonScreenBuilder screenFactory, DateFormatter dateFormatter,
      UserDetailsConverter linkResolver) {
    return new PersonProfileProvider(resources, settings, sessionManager, customFieldsGenerator, contactConverter, textFormatter, companySectionConverter, personConverters, imageLoader, userStatusGenerator, personBlocks, meetingButtonStateGenerator, rateHintStateGenerator, detailsCardGenerator, meetingSection, meetingViewConverter, meetingDetails, personRepository, screenFactory, dateFormatter, linkResolver);
  }
}
