package com.dravono.apps.android.leap

import android.app.Application
import backend.Backend
import backend.RealtimeServer
import app.main.AppConfigInitializer
import com.dravono.apps.core.data.AppConfigRepository
import com.dravono.apps.core.data.MeetingIdBus
import com.dravono.apps.core.data.MeetingRepository
import com.dravono.apps.core.data.graphql.core.CoreMeetingApiClient
import com.dravono.apps.core.data.graphql.core.CoreSessionApolloClient
import com.dravono.apps.core.data.repository.AgendaConflictsRepositoryFactory
import kotlinx.coroutines.Dispatchers
import usermeetings.UserMeetingsQueryConverter
import com.dravono.apps.core.data.NotificationRepository
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.SelectedCommunityStore
import com.dravono.apps.core.data.SessionManager
import com.dravono.apps.core.data.graphql.CoreApiClient
import com.dravono.apps.core.data.preferences.SessionPreferencesManager
import com.dravono.apps.socket.repositories.ChatRepositoryFactory
import com.dravono.apps.socket.repositories.PresenceRepositoryFactory
import com.dravono.apps.socket.repositories.RtmServiceStarter
import com.dravono.apps.socket.repositories.SubscriptionRepositoryFactory
import com.dravono.apps.socket.service.RtmService
import com.dravono.apps.socket.service.RtmSubscribeService
import com.dravono.apps.socket.service.ServiceStateProvider
import com.dravono.apps.socket.service.realtimeConnection
import notifications.NotificationDataConverter
import parser.configProvider
import persistence.DatabaseManager
import requests.ConnectionRequestConverter
import requests.MeetingRequestConverter
import rtm.EventDomainData
import scheduler.SchedulerProvider
import app.aggregation.AggregationConverter
import app.converters.BasicInfoConverterFactory
import app.converters.ExhibitorDetailFactory
import app.converters.ProductCategoryConverterFactory
import app.converters.ProductListFactory
import app.converters.ProductPageFactory
import app.converters.SimpleConverterFactory
import app.eventview.EventViewDataConverter
import app.exhibitor.AddressFormatterFactory
import app.exhibitor.AggregationFactory
import app.exhibitor.BasicExhibitorFactory
import app.exhibitor.BookmarkStateFactory
import app.exhibitor.EmptyAdvertisementFactory
import app.exhibitor.EmptyConverterFactory
import app.exhibitor.EmptyDataFactory
import app.exhibitor.EmptySubsidiaryFactory
import app.exhibitor.EmptyTypeConverterFactory
import app.exhibitor.EventRegistrationFactory
import app.exhibitor.ExhibitorSlotDataFactory
import app.exhibitor.MapDataFactory
import app.exhibitor.PersonDataConverter
import app.exhibitor.ProductBaseDataFactory
import app.exhibitor.ProductCategoriesFactory
import app.exhibitor.RegistrationTypeFactory
import app.exhibitor.UserTermsAggregateFactory
import app.fields.FieldDomainConverter
import app.mapdata.MapDataGenerator
import app.maps.MapEventDataConverter
import app.meetings.ActiveMeetingChecker
import app.meetings.HostMeetingDataConverter
import app.meetings.MeetingDataConverter
import app.meetings.MeetingOrganizerChecker
import app.meetings.MeetingStatusConverter
import app.meetings.MeetingWithConflictStatusConverter
import app.meetings.MyMeetingsMapper
import app.meetings.ParticipantItemMapper
import app.meetings.ParticipantStatusConverter
import app.meetings.RoundtableDataConverter
import app.meetings.UserAgendaConflictsConverter
import app.meetings.UserAgendaConflictsDataConverter
import app.people.convert.BasicUserMapper
import app.people.convert.EventPersonMapper
import app.people.convert.PersonMapper
import app.people.convert.PersonStatusConverter
import app.registration.RegistrationTypeConverter
import app.slots.SlotConverter
import app.userterms.UserTermsDataConverter
import app.userterms.UserTermsResponseDataConverter
import com.dravono.apps.core.data.model.AddressFormatter
import com.dravono.apps.core.data.model.BookmarkApiConverter
import common.PaginationDataConverter
import common.ViewModeConverter
import com.dravono.apps.core.common.DateProvider
import com.dravono.apps.feature.people.person.AnalyticsTracker
import com.dravono.apps.feature.people.person.MaskStore
import com.dravono.apps.feature.people.person.block.ContactBlock
import com.dravono.apps.feature.people.person.block.NoteBlock
import com.dravono.apps.feature.people.person.block.PersonBlockModule
import com.dravono.apps.feature.people.person.block.ProvideBlockFactory
import com.dravono.apps.feature.people.person.meeting.ProvideMeetingFactory
import com.dravono.apps.tracking.Analytics
import com.dravono.apps.tracking.RecordingAnalytics
import com.google.gson.Gson
import meetingrating.MeetingRatableEvaluator

/**
 * The app's object graph, written by hand in place of a Dagger component: each class is built through
 * its checked-in factory where there is one, and singletons are kept here once.
 */
class AppGraph(val application: Application) {

    // core/ui: the coloring that lists paint their rows with
    val coloringStorage by lazy { com.dravono.apps.core.ui.base.recycler.ColoringStorage(application) }

    // app/: the converters that turn API data into the app's models, built through their checked-in factories
    val bookmarkApiConverter by lazy { BookmarkApiConverter() }
    val basicExhibitorDataConverter by lazy { BookmarkStateFactory.create { bookmarkApiConverter }.get() }
    val exhibitorListItemConverter by lazy { BasicExhibitorFactory.create { basicExhibitorDataConverter }.get() }
    val productBasicInfoConverter by lazy { BasicInfoConverterFactory.create { bookmarkApiConverter }.get() }
    val productStateConverter by lazy {
        app.converters.ExhibitorDataFactory.create({ basicExhibitorDataConverter }, { productBasicInfoConverter }, { bookmarkApiConverter }).get()
    }
    val productCategoryConverter by lazy { ProductCategoryConverterFactory.create().get() }
    val productList by lazy {
        ProductListFactory.create({ ViewModeConverter() }, { productCategoryConverter }, { PaginationDataConverter() }, { productStateConverter }).get()
    }
    val productPage by lazy { ProductPageFactory.create({ PaginationDataConverter() }, { productStateConverter }).get() }
    val productContextEditor by lazy { SimpleConverterFactory.create().get() }
    val exhibitorDetail by lazy {
        ExhibitorDetailFactory.create({ FieldDomainConverter() }, { exhibitorListItemConverter }, { bookmarkApiConverter }, { productBasicInfoConverter }, { productStateConverter }).get()
    }
    val exhibitorProductsMapper by lazy { ProductCategoriesFactory.create({ productCategoryConverter }, { productStateConverter }).get() }
    val exhibitorDetailConverter by lazy {
        MapDataFactory.create({ MapDataGenerator() }, { bookmarkApiConverter }, { FieldDomainConverter() }, { ProductBaseDataFactory.create { productStateConverter }.get() }).get()
    }
    val exhibitorInfoMapper by lazy { EmptySubsidiaryFactory.create().get() }
    val locationMapper by lazy { app.exhibitor.ExhibitorDataFactory.create { basicExhibitorDataConverter }.get() }
    val contextBookmarkUpdater by lazy { EmptyConverterFactory.create().get() }
    val typeConverter by lazy { EmptyTypeConverterFactory.create().get() }
    val registrationSettingsConverter by lazy { RegistrationTypeFactory.create { RegistrationTypeConverter() }.get() }
    val eventBasicInfoConverter by lazy {
        EventRegistrationFactory.create({ registrationSettingsConverter }, { typeConverter }, { EventViewDataConverter() }).get()
    }
    val eventMapper by lazy {
        UserTermsAggregateFactory.create(
            { AddressFormatterFactory.create { AddressFormatter() }.get() }, { EventViewDataConverter() }, { registrationSettingsConverter },
            { typeConverter }, { EmptyAdvertisementFactory.create().get() }, { UserTermsDataConverter() }, { UserTermsResponseDataConverter() },
        ).get()
    }
    val aggregation by lazy { AggregationFactory.create { AggregationConverter() }.get() }
    val emptyData by lazy { EmptyDataFactory.create().get() }
    val meetingDataConverter by lazy {
        MeetingDataConverter(
            ParticipantItemMapper(basicExhibitorDataConverter, PersonDataConverter(), ParticipantStatusConverter()),
            RoundtableDataConverter(), MeetingStatusConverter(), MapEventDataConverter(),
        )
    }
    val meetingWithConflictStatusConverter by lazy { MeetingWithConflictStatusConverter(meetingDataConverter) }
    val userAgendaConflictsDataConverter by lazy { UserAgendaConflictsDataConverter(UserAgendaConflictsConverter(meetingDataConverter)) }
    val myMeetingsMapper by lazy { MyMeetingsMapper(HostMeetingDataConverter(meetingDataConverter)) }
    val meetingOrganizerChecker by lazy { MeetingOrganizerChecker() }
    val activeMeetingChecker by lazy { ActiveMeetingChecker() }
    val exhibitorSlotData by lazy {
        ExhibitorSlotDataFactory.create(
            { SlotConverter() }, { meetingWithConflictStatusConverter }, { basicExhibitorDataConverter }, { exhibitorInfoMapper },
            { exhibitorDetailConverter }, { exhibitorProductsMapper }, { FieldDomainConverter() },
        ).get()
    }
    val personStatusConverter by lazy { PersonStatusConverter() }
    val basicUserMapper by lazy { BasicUserMapper(personStatusConverter) }
    val eventPersonMapper by lazy { EventPersonMapper(personStatusConverter, AggregationConverter()) }
    val personMapper by lazy { PersonMapper(personStatusConverter) }

    // exhibitor, product, rating, converters: mappers built through their checked-in factories
    val exhibitorMapper by lazy { exhibitor.ExhibitorMapper(bookmarkApiConverter) }
    val exhibitorSummaryMapper by lazy { exhibitor.ExhibitorSummaryMapper() }
    val productMapper by lazy { product.NoDependencyFactory.create().get() }
    val productBookmarkUpdater by lazy { product.SingleDependencyFactory.create { productContextEditor }.get() }
    val ratingMapper by lazy { rating.RatingMapper() }
    val userInfoConverter by lazy {
        converters.UserInfoConverterFactory.create({ converters.UserPresenceStatusConverterFactory.create().get() }, { user.UserDetailsConverter() }).get()
    }
    val peopleListViewSortConverter by lazy { converters.PeopleListViewSortConverterFactory.create().get() }

    // feature/people/person: the person screen's parts that are built so far
    val dateProvider by lazy { DateProvider() }
    val ratableMeetingEvaluator by lazy {
        ProvideMeetingFactory.create(
            { MeetingRatableEvaluator() }, { dateProvider }
        ).get()
    }
    val maskStore by lazy { MaskStore() }
    val contactBlock: ContactBlock by lazy {
        ProvideBlockFactory.create(
            PersonBlockModule(), { Gson() }, { application }
        ).get()
    }
    val reportUserLinkCreator by lazy { NoteBlock(application.resources) }
    val analytics: Analytics by lazy { RecordingAnalytics() }
    val personAnalyticsTracker by lazy { AnalyticsTracker(analytics) }

    // core/data: the backend stand-in (stubs/backend), its clients, preferences, session and repositories
    val backend by lazy { Backend() }
    val coreApiClient by lazy { CoreApiClient(backend) }
    val schedulerProvider by lazy { SchedulerProvider() }
    val preferencesManager by lazy { PreferencesManager(application.getSharedPreferences("common", 0), Gson()) }
    fun preferenceStore() = com.dravono.apps.core.data.preferences.PreferenceStoreFactory.create({ application }, { migration.PreferencesMigrator() }).get()
    val sessionManager by lazy { SessionManager(SessionPreferencesManager(application.getSharedPreferences("session", 0), Gson())) }
    val appConfigRepository by lazy { AppConfigRepository(preferencesManager, coreApiClient, schedulerProvider) }
    val appConfigInitializer by lazy { AppConfigInitializer(appConfigRepository) }
    val selectedCommunityStore by lazy { SelectedCommunityStore(preferencesManager) }
    val meetingIdBus by lazy { MeetingIdBus() }
    val coreMeetingApiClient by lazy { CoreMeetingApiClient(backend) }
    val meetingRepository by lazy {
        MeetingRepository(
            coreApiClient, coreMeetingApiClient, myMeetingsMapper, meetingIdBus, UserMeetingsQueryConverter(meetingWithConflictStatusConverter),
            userAgendaConflictsDataConverter, meetingWithConflictStatusConverter, Dispatchers.IO
        )
    }
    val exhibitorRepository by lazy {
        com.dravono.apps.core.data.repository.ExhibitorRepositoryFactory.create(
            { coreApiClient }, { com.dravono.apps.core.data.graphql.core.CoreExhibitorApiClient(backend) }, { exhibitorSlotData },
            { basicExhibitorDataConverter }, { exhibitor.ExhibitorListResponseConverter() }, { Dispatchers.IO },
            { exhibitor.BookmarkedExhibitorsResponseConverter() }, { productPage },
        ).get()
    }
    val locationsRepository by lazy {
        com.dravono.apps.core.data.repository.LocationsRepositoryFactory.create(
            { com.dravono.apps.core.data.graphql.core.CoreLocationsApi(backend) }, { locationMapper }, { Dispatchers.IO },
        ).get()
    }
    val productRepository by lazy {
        com.dravono.apps.core.data.repository.ProductRepositoryFactory.create(
            { com.dravono.apps.core.data.graphql.core.CoreProductApiClient(backend) }, { product.ProductDomainDataConverter() }, { productList },
            { com.dravono.apps.core.data.graphql.CursorDataToPaginationInputConverter() }, { productPage },
            { mycommunity.MyCommunityViewDataConverter() }, { Dispatchers.IO },
        ).get()
    }
    val slotRepository by lazy {
        com.dravono.apps.core.data.repository.SlotRepositoryFactory.create(
            { com.dravono.apps.core.data.graphql.core.CoreSlotsApi(backend) }, { SlotConverter() }, { Dispatchers.IO },
        ).get()
    }
    fun communityRepository() = com.dravono.apps.core.data.repository.CommunityRepositoryFactory.create(
        { com.dravono.apps.core.data.graphql.core.CoreCommunityApiClient(backend) }, { community.CommunityApiToDomainModelConverter() }, { Dispatchers.IO },
    ).get()
    val meetingInvitationRepository by lazy {
        com.dravono.apps.core.data.repository.MeetingInvitationRepositoryFactory.create(
            { com.dravono.apps.core.data.graphql.core.MeetingInvitationApiClient(backend) }, { invitation.InvitablePeopleConverter() }, { Dispatchers.IO },
        ).get()
    }
    val sessionConflictsRepository by lazy {
        AgendaConflictsRepositoryFactory.create({ CoreSessionApolloClient(backend) }, { userAgendaConflictsDataConverter }, { Dispatchers.IO }).get()
    }
    val notificationRepository by lazy {
        NotificationRepository(
            coreApiClient, DatabaseManager(), schedulerProvider, NotificationDataConverter(), MeetingRequestConverter(),
            ConnectionRequestConverter()
        )
    }

    // Room: the purgeable database and the one that outlives sign-out, and the stores over them
    val roomDatabase by lazy {
        androidx.room.Room.databaseBuilder(application, com.dravono.apps.core.data.db.room.AppDatabase::class.java, "app.db").build()
    }
    val nonPurgeableDatabase by lazy {
        androidx.room.Room.databaseBuilder(application, com.dravono.apps.core.data.db.room.NonPurgeableDatabase::class.java, "non-purgeable.db").build()
    }
    val appDatabase by lazy { database.AppDatabase(roomDatabase, nonPurgeableDatabase) }
    val eventRepository by lazy { com.dravono.apps.core.data.EventRepository(appDatabase, schedulerProvider) }
    // What every view model takes: schedulers, session, events (opened on first use), error texts, online state
    val baseDependencies by lazy {
        com.dravono.apps.core.ui.base.BaseDependencies(
            schedulerProvider, sessionManager, { eventRepository },
            com.dravono.apps.core.ui.base.ErrorMapper(application), appstate.AdapterContext(application),
        )
    }
    // maps: the indoor map screen's view model through MapViewModel_Factory, its fields through its members injector
    val userPositionRepository by lazy { com.dravono.apps.maps.positioning.UserPositionRepository() }
    val mapViewModelFactory: com.dravono.apps.maps.MapViewModel.MapViewModelFactory by lazy {
        val strings = com.dravono.apps.core.common.StringResourceProvider(application)
        val tracker = com.dravono.apps.maps.logic.MapLocationTracker()
        val levelText = com.dravono.apps.maps.logic.LevelTextCreator(strings)
        com.dravono.apps.maps.MapViewModelFactoryProvider.provide(
            com.dravono.apps.maps.MapViewModel_Factory.create(
                { baseDependencies }, { tracker },
                { com.dravono.apps.maps.logic.LocationSearcher(tracker, com.dravono.apps.maps.logic.LocationAliasFormatter()) },
                { com.dravono.apps.maps.logic.ExternalIdResolver(com.dravono.apps.maps.logic.ExternalIdDecoder()) }, { strings },
                com.dravono.apps.maps.MapStateFactory.create({ strings }, { com.dravono.apps.core.ui.utils.DurationFormatter() }), { levelText },
                { com.dravono.apps.maps.logic.ExhibitorDetailsLoader(exhibitorRepository, levelText, schedulerProvider) },
                { com.dravono.apps.maps.logic.LocationDetailsLoader(locationsRepository) },
                { locationservice.MapPreferences(application, userPositionRepository) }, { userPositionRepository },
            )
        ).get()
    }
    val contactsSortModeManager by lazy { com.dravono.apps.android.ui.contacts.ContactsSortModeManager(preferencesManager) }

    /** Builds every screen's intent; handed to its users as their navigator types. */
    val navigator by lazy { app.main.AppNavigatorImpl() }

    /** The view models the map screen takes from its activity's factory. */
    val mapScreenViewModels: androidx.lifecycle.ViewModelProvider.Factory = object : androidx.lifecycle.ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            com.dravono.apps.privileges.LocationViewModel::class.java -> com.dravono.apps.privileges.LocationViewModel(application)
            else -> com.dravono.apps.core.ui.base.screencontext.ScreenContextViewModel(eventRepository)
        } as T
    }
    fun inject(activity: com.dravono.apps.maps.MapIndoorsActivity, navigator: com.dravono.apps.maps.MapNavigator) =
        com.dravono.apps.maps.MapIndoorsActivity_MembersInjector.create(
            { mapScreenViewModels }, { navigator }, { userPositionRepository }, { com.dravono.apps.maps.positioning.IaLocationManagerFactory() },
            { permissions.PermissionsAskingBlockedValidator() }, { mapViewModelFactory },
        ).injectMembers(activity)

    val scanRepository by lazy { com.dravono.apps.core.data.ScanRepository(appDatabase, preferencesManager, application) }
    val selectedEventStore by lazy { com.dravono.apps.core.data.SelectedEventStore(preferencesManager, eventRepository) }

    // socket: the realtime connection (to the stand-in in stubs/backend), started by the first date-update repository
    val rtmService by lazy { RtmService(RealtimeServer(backend)) }
    val rtmServiceStarter by lazy { RtmServiceStarter { rtmService.connect(); EventDomainData(rtmService) } }
    private val rtmSubscribeService by lazy { RtmSubscribeService(rtmService) }
    private val serviceStateProvider by lazy { ServiceStateProvider(rtmService) }
    val sessionRtmRepository by lazy {
        rtmServiceStarter.start()
        PresenceRepositoryFactory.create({ rtmSubscribeService }, { realtimeConnection() }, { configProvider() }, { serviceStateProvider }, { schedulerProvider }).get()
    }
    val liveStreamRtmRepository by lazy {
        rtmServiceStarter.start()
        SubscriptionRepositoryFactory.create({ rtmSubscribeService }, { realtimeConnection() }, { configProvider() }, { serviceStateProvider }, { schedulerProvider }).get()
    }
    val roundTableRtmRepository by lazy {
        rtmServiceStarter.start()
        ChatRepositoryFactory.create({ rtmSubscribeService }, { realtimeConnection() }, { configProvider() }, { serviceStateProvider }, { schedulerProvider }).get()
    }
}
