/*
 * Builds PersonProfileProvider objects from twenty-one collaborators: Android Resources, session
 * and repository access, section converters, and card, status and meeting generators. The
 * constructor only stores one supplier per collaborator. A get call asks each supplier once, left
 * to right, and newInstance passes the results in that same order to the PersonProfileProvider
 * constructor, so every call yields a new PersonProfileProvider. Two suppliers match other
 * factories here: PersonGeneratorsFactory produces the PersonScreenBuilder and
 * PersonSessionFactory produces the PersonEditPermissions. The result is the type that
 * PersonScreenFactory's presenterProvider must supply.
 */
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
  /**
   * Android Resources, the first constructor argument. PersonScreenFactory also takes a Resources
   * supplier.
   */
  private final Provider<Resources> resourcesProvider;

  /**
   * Supplies the CoreDataRepository, the second argument. PersonScreenFactory takes the same type
   * through its field named resourceProvider.
   */
  private final Provider<CoreDataRepository> userRepositoryProvider;

  /**
   * SessionManager is also the only input of PersonSessionFactory, whose PersonEditPermissions
   * output is the type supplied by userInfoVisibilityDecisionMakerProvider.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * CustomFieldsGenerator and RateHintStateGenerator also feed PersonGeneratorsFactory. A
   * PersonProfileProvider may therefore receive them both directly and again inside its
   * PersonScreenBuilder.
   */
  private final Provider<CustomFieldsGenerator> customFieldsGeneratorProvider;

  /**
   * Supplies a ContactConverter, passed as the fifth constructor argument.
   */
  private final Provider<ContactConverter> connectionRequestSectionGeneratorProvider;

  private final Provider<ExhibitorMapper> exhibitorConverterProvider;

  private final Provider<CompanySectionConverter> companySectionConverterProvider;

  /**
   * Supplies an EventAccessChecker, the eighth argument. The type has no import, so it lives in
   * this package.
   */
  private final Provider<EventAccessChecker> guestPersonDetectorProvider;

  private final Provider<BasicUserMapper> simpleUserConverterProvider;

  private final Provider<UserStatusGenerator> userStatusGeneratorProvider;

  /**
   * Supplies the PersonEditPermissions, the eleventh argument. A PersonSessionFactory has the
   * matching type and can fill it.
   */
  private final Provider<PersonEditPermissions> userInfoVisibilityDecisionMakerProvider;

  private final Provider<MeetingButtonStateGenerator> meetingButtonStateGeneratorProvider;

  private final Provider<RateHintStateGenerator> rateHintStateGeneratorProvider;

  private final Provider<DetailsCardGenerator> detailsCardGeneratorProvider;

  /**
   * Supplies the PersonMeetingDataProvider, the fifteenth argument.
   */
  private final Provider<PersonMeetingDataProvider> meetingCardsProviderProvider;

  /**
   * Supplies a MeetingViewConverter from the core adapter package, the sixteenth argument.
   */
  private final Provider<MeetingViewConverter> userProfileBookedMeetingConverterProvider;

  private final Provider<MeetingRatePromptResolver> meetingRatePromptResolverProvider;

  private final Provider<EventPersonRepository> personRepositoryProvider;

  /**
   * Supplies the PersonScreenBuilder, the nineteenth argument. A PersonGeneratorsFactory has the
   * matching type and can fill it.
   */
  private final Provider<PersonScreenBuilder> personDomainDataToViewDataConverterProvider;

  /**
   * Supplies a DateFormatter, the twentieth argument.
   */
  private final Provider<DateFormatter> baseRequestDataConverterProvider;

  private final Provider<UserDetailsConverter> userDetailsConverterProvider;

  /**
   * Stores the suppliers without calling them, so no collaborator is created until get runs. The
   * factory can therefore exist before any of its dependencies can be built.
   */
  public PersonPresenterFactory(Provider<Resources> resourcesProvider,
      Provider<CoreDataRepository> userRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CustomFieldsGenerator> customFieldsGeneratorProvider,
      Provider<ContactConverter> connectionRequestSectionGeneratorProvider,
      Provider<ExhibitorMapper> exhibitorConverterProvider,
      Provider<CompanySectionConverter> companySectionConverterProvider,
      Provider<EventAccessChecker> guestPersonDetectorProvider,
      Provider<BasicUserMapper> simpleUserConverterProvider,
      Provider<UserStatusGenerator> userStatusGeneratorProvider,
      Provider<PersonEditPermissions> userInfoVisibilityDecisionMakerProvider,
      Provider<MeetingButtonStateGenerator> meetingButtonStateGeneratorProvider,
      Provider<RateHintStateGenerator> rateHintStateGeneratorProvider,
      Provider<DetailsCardGenerator> detailsCardGeneratorProvider,
      Provider<PersonMeetingDataProvider> meetingCardsProviderProvider,
      Provider<MeetingViewConverter> userProfileBookedMeetingConverterProvider,
      Provider<MeetingRatePromptResolver> meetingRatePromptResolverProvider,
      Provider<EventPersonRepository> personRepositoryProvider,
      Provider<PersonScreenBuilder> personDomainDataToViewDataConverterProvider,
      Provider<DateFormatter> baseRequestDataConverterProvider,
      Provider<UserDetailsConverter> userDetailsConverterProvider) {
    this.resourcesProvider = resourcesProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.customFieldsGeneratorProvider = customFieldsGeneratorProvider;
    this.connectionRequestSectionGeneratorProvider = connectionRequestSectionGeneratorProvider;
    this.exhibitorConverterProvider = exhibitorConverterProvider;
    this.companySectionConverterProvider = companySectionConverterProvider;
    this.guestPersonDetectorProvider = guestPersonDetectorProvider;
    this.simpleUserConverterProvider = simpleUserConverterProvider;
    this.userStatusGeneratorProvider = userStatusGeneratorProvider;
    this.userInfoVisibilityDecisionMakerProvider = userInfoVisibilityDecisionMakerProvider;
    this.meetingButtonStateGeneratorProvider = meetingButtonStateGeneratorProvider;
    this.rateHintStateGeneratorProvider = rateHintStateGeneratorProvider;
    this.detailsCardGeneratorProvider = detailsCardGeneratorProvider;
    this.meetingCardsProviderProvider = meetingCardsProviderProvider;
    this.userProfileBookedMeetingConverterProvider = userProfileBookedMeetingConverterProvider;
    this.meetingRatePromptResolverProvider = meetingRatePromptResolverProvider;
    this.personRepositoryProvider = personRepositoryProvider;
    this.personDomainDataToViewDataConverterProvider = personDomainDataToViewDataConverterProvider;
    this.baseRequestDataConverterProvider = baseRequestDataConverterProvider;
    this.userDetailsConverterProvider = userDetailsConverterProvider;
  }

  @Override
  public PersonProfileProvider get() {
    // Worked case: if the eighteenth supplier, personRepositoryProvider, throws, the seventeen
    // objects already fetched are dropped and the last three suppliers are never asked. With no
    // failure, exactly twenty-one get calls happen per PersonProfileProvider.
    return newInstance(resourcesProvider.get(), userRepositoryProvider.get(), sessionManagerProvider.get(), customFieldsGeneratorProvider.get(), connectionRequestSectionGeneratorProvider.get(), exhibitorConverterProvider.get(), companySectionConverterProvider.get(), guestPersonDetectorProvider.get(), simpleUserConverterProvider.get(), userStatusGeneratorProvider.get(), userInfoVisibilityDecisionMakerProvider.get(), meetingButtonStateGeneratorProvider.get(), rateHintStateGeneratorProvider.get(), detailsCardGeneratorProvider.get(), meetingCardsProviderProvider.get(), userProfileBookedMeetingConverterProvider.get(), meetingRatePromptResolverProvider.get(), personRepositoryProvider.get(), personDomainDataToViewDataConverterProvider.get(), baseRequestDataConverterProvider.get(), userDetailsConverterProvider.get());
  }

  /**
   * Only forwards to the constructor, with the parameters in the same order.
   */
  public static PersonPresenterFactory create(Provider<Resources> resourcesProvider,
      Provider<CoreDataRepository> userRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CustomFieldsGenerator> customFieldsGeneratorProvider,
      Provider<ContactConverter> connectionRequestSectionGeneratorProvider,
      Provider<ExhibitorMapper> exhibitorConverterProvider,
      Provider<CompanySectionConverter> companySectionConverterProvider,
      Provider<EventAccessChecker> guestPersonDetectorProvider,
      Provider<BasicUserMapper> simpleUserConverterProvider,
      Provider<UserStatusGenerator> userStatusGeneratorProvider,
      Provider<PersonEditPermissions> userInfoVisibilityDecisionMakerProvider,
      Provider<MeetingButtonStateGenerator> meetingButtonStateGeneratorProvider,
      Provider<RateHintStateGenerator> rateHintStateGeneratorProvider,
      Provider<DetailsCardGenerator> detailsCardGeneratorProvider,
      Provider<PersonMeetingDataProvider> meetingCardsProviderProvider,
      Provider<MeetingViewConverter> userProfileBookedMeetingConverterProvider,
      Provider<MeetingRatePromptResolver> meetingRatePromptResolverProvider,
      Provider<EventPersonRepository> personRepositoryProvider,
      Provider<PersonScreenBuilder> personDomainDataToViewDataConverterProvider,
      Provider<DateFormatter> baseRequestDataConverterProvider,
      Provider<UserDetailsConverter> userDetailsConverterProvider) {
    return new PersonPresenterFactory(resourcesProvider, userRepositoryProvider, sessionManagerProvider, customFieldsGeneratorProvider, connectionRequestSectionGeneratorProvider, exhibitorConverterProvider, companySectionConverterProvider, guestPersonDetectorProvider, simpleUserConverterProvider, userStatusGeneratorProvider, userInfoVisibilityDecisionMakerProvider, meetingButtonStateGeneratorProvider, rateHintStateGeneratorProvider, detailsCardGeneratorProvider, meetingCardsProviderProvider, userProfileBookedMeetingConverterProvider, meetingRatePromptResolverProvider, personRepositoryProvider, personDomainDataToViewDataConverterProvider, baseRequestDataConverterProvider, userDetailsConverterProvider);
  }

  /**
   * Lets a caller build a PersonProfileProvider from ready objects without suppliers. All
   * twenty-one parameter types differ, so swapping two arguments changes their types, and the
   * order here follows PersonProfileProvider's constructor.
   */
  public static PersonProfileProvider newInstance(Resources resources,
      CoreDataRepository userRepository, SessionManager sessionManager, CustomFieldsGenerator customFieldsGenerator,
      ContactConverter connectionRequestSectionGenerator, ExhibitorMapper exhibitorConverter,
      CompanySectionConverter companySectionConverter, EventAccessChecker guestPersonDetector,
      BasicUserMapper simpleUserConverter, UserStatusGenerator userStatusGenerator,
      PersonEditPermissions userInfoVisibilityDecisionMaker, MeetingButtonStateGenerator meetingButtonStateGenerator,
      RateHintStateGenerator rateHintStateGenerator, DetailsCardGenerator detailsCardGenerator,
      PersonMeetingDataProvider meetingCardsProvider, MeetingViewConverter userProfileBookedMeetingConverter,
      MeetingRatePromptResolver meetingRatePromptResolver, EventPersonRepository personRepository,
      PersonScreenBuilder personDomainDataToViewDataConverter, DateFormatter baseRequestDataConverter,
      UserDetailsConverter userDetailsConverter) {
    return new PersonProfileProvider(resources, userRepository, sessionManager, customFieldsGenerator, connectionRequestSectionGenerator, exhibitorConverter, companySectionConverter, guestPersonDetector, simpleUserConverter, userStatusGenerator, userInfoVisibilityDecisionMaker, meetingButtonStateGenerator, rateHintStateGenerator, detailsCardGenerator, meetingCardsProvider, userProfileBookedMeetingConverter, meetingRatePromptResolver, personRepository, personDomainDataToViewDataConverter, baseRequestDataConverter, userDetailsConverter);
  }
}
