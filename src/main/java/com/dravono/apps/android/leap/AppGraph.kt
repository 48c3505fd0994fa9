/*
 * Builds and holds the app's object graph. Properties declared by lazy are built once, on first
 * read, and then shared; functions build a fresh object on every call; the lambdas handed to
 * factories read their properties only when invoked, so objects are built in order of first use,
 * not in declaration order. One Backend sits under every API client, and one SessionManager, one
 * SchedulerProvider, one pair of Room databases and one RtmService are shared by everything built
 * here. Fragments and the map activity get their fields through the inject overloads, which
 * injectFragment dispatches by runtime type.
 */
package com.dravono.apps.android.leap

import com.dravono.apps.feature.people.person.inject
import android.app.Application
import backend.AuthRestServer
import backend.Backend
import backend.RealtimeServer
import app.main.AppConfigInitializer
import com.dravono.apps.core.data.AppConfigRepository
import com.dravono.apps.core.data.MeetingIdBus
import com.dravono.apps.core.data.MeetingRepository
import com.dravono.apps.core.data.graphql.core.CoreMeetingApiClient
import com.dravono.apps.core.data.graphql.core.CoreSessionApolloClient
import com.dravono.apps.core.data.repository.SessionConflictsRepositoryFactory
import kotlinx.coroutines.Dispatchers
import usermeetings.UserMeetingsQueryConverter
import com.dravono.apps.core.data.NotificationRepository
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.SelectedCommunityStore
import com.dravono.apps.core.data.SessionManager
import com.dravono.apps.core.data.graphql.CoreApiClient
import com.dravono.apps.core.data.preferences.SessionPreferencesManager
import com.dravono.apps.socket.repositories.LiveStreamRtmRepositoryFactory
import com.dravono.apps.socket.repositories.RoundTableRtmRepositoryFactory
import com.dravono.apps.socket.repositories.RtmServiceStarter
import com.dravono.apps.socket.repositories.SessionRtmRepositoryFactory
import com.dravono.apps.socket.service.RtmService
import com.dravono.apps.socket.service.RtmSubscribeService
import com.dravono.apps.socket.service.ServiceStateProvider
import com.dravono.apps.socket.service.UuidGenerator
import notifications.NotificationDataConverter
import parser.PayloadParser
import persistence.DatabaseManager
import requests.ConnectionRequestConverter
import requests.MeetingRequestConverter
import rtm.StartedService
import scheduler.SchedulerProvider
import app.aggregation.AggregationConverter
import app.converters.ProductBasicInfoConverterFactory
import app.converters.ExhibitorDetailFactory
import app.converters.ProductCategoryConverterFactory
import app.converters.ProductListFactory
import app.converters.ProductPageFactory
import app.converters.ProductContextEditorFactory
import app.eventview.EventViewDataConverter
import app.exhibitor.AddressConverterFactory
import app.exhibitor.AggregationFactory
import app.exhibitor.ExhibitorListItemConverterFactory
import app.exhibitor.BasicExhibitorDataConverterFactory
import app.exhibitor.EventAdvertisementMapperFactory
import app.exhibitor.ContextBookmarkUpdaterFactory
import app.exhibitor.EmptyDataFactory
import app.exhibitor.ExhibitorInfoMapperFactory
import app.exhibitor.TypeConverterFactory
import app.exhibitor.EventBasicInfoConverterFactory
import app.exhibitor.ExhibitorSlotDataFactory
import app.exhibitor.ExhibitorDetailConverterFactory
import app.exhibitor.PersonDataConverter
import app.exhibitor.ExhibitorAdvertisementDataConverterFactory
import app.exhibitor.ExhibitorProductsMapperFactory
import app.exhibitor.RegistrationSettingsConverterFactory
import app.exhibitor.EventMapperFactory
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
import com.dravono.apps.feature.people.person.block.ReportUserLinkCreator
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
    /**
     * Shares the single bookmarkApiConverter; the factory gets a lambda, so the converter is read
     * only when the factory calls it.
     */
    val basicExhibitorDataConverter by lazy { BasicExhibitorDataConverterFactory.create { bookmarkApiConverter }.get() }
    /**
     * Reaches basicExhibitorDataConverter through a lambda over the lazy property, so both sides
     * end up with the same instance.
     */
    val exhibitorListItemConverter by lazy { ExhibitorListItemConverterFactory.create { basicExhibitorDataConverter }.get() }
    val productBasicInfoConverter by lazy { ProductBasicInfoConverterFactory.create { bookmarkApiConverter }.get() }
    /**
     * Three providers, all lazy singletons, so every product state shares the same exhibitor,
     * product and bookmark converters.
     */
    val productStateConverter by lazy {
        app.converters.ProductStateConverterFactory.create({ basicExhibitorDataConverter }, { productBasicInfoConverter }, { bookmarkApiConverter }).get()
    }
    /**
     * Takes no providers, so building it pulls in no other graph members.
     */
    val productCategoryConverter by lazy { ProductCategoryConverterFactory.create().get() }
    /**
     * ViewModeConverter and PaginationDataConverter are new objects each time their lambdas run;
     * the other two are shared.
     */
    val productList by lazy {
        ProductListFactory.create({ ViewModeConverter() }, { productCategoryConverter }, { PaginationDataConverter() }, { productStateConverter }).get()
    }
    /**
     * Shares productStateConverter with productList, so both paths use one converter instance.
     */
    val productPage by lazy { ProductPageFactory.create({ PaginationDataConverter() }, { productStateConverter }).get() }
    /**
     * No providers; shared by productBookmarkUpdater, itemsListAdapter and itemDetailsViewModel.
     */
    val productContextEditor by lazy { ProductContextEditorFactory.create().get() }
    /**
     * FieldDomainConverter is new for each lambda call; the four converters after it are shared
     * singletons.
     */
    val exhibitorDetail by lazy {
        ExhibitorDetailFactory.create({ FieldDomainConverter() }, { exhibitorListItemConverter }, { bookmarkApiConverter }, { productBasicInfoConverter }, { productStateConverter }).get()
    }
    /**
     * Shares productCategoryConverter and productStateConverter with productList, so exhibitor
     * products and the product list use the same category and state converters.
     */
    val exhibitorProductsMapper by lazy { ExhibitorProductsMapperFactory.create({ productCategoryConverter }, { productStateConverter }).get() }
    /**
     * The advertisement converter is built inline through its own factory over
     * productStateConverter rather than held as a property, so each call of that lambda makes a
     * new one.
     */
    val exhibitorDetailConverter by lazy {
        ExhibitorDetailConverterFactory.create({ MapDataGenerator() }, { bookmarkApiConverter }, { FieldDomainConverter() }, { ExhibitorAdvertisementDataConverterFactory.create { productStateConverter }.get() }).get()
    }
    /**
     * No providers; read only by exhibitorSlotData.
     */
    val exhibitorInfoMapper by lazy { ExhibitorInfoMapperFactory.create().get() }
    /**
     * Fully qualified because LocationMapperFactory is not imported; it shares
     * basicExhibitorDataConverter.
     */
    val locationMapper by lazy { app.exhibitor.LocationMapperFactory.create { basicExhibitorDataConverter }.get() }
    /**
     * Shared by the exhibitor list, linked-exhibitor and item-details view models.
     */
    val contextBookmarkUpdater by lazy { ContextBookmarkUpdaterFactory.create().get() }
    /**
     * Shared by eventBasicInfoConverter and eventMapper.
     */
    val typeConverter by lazy { TypeConverterFactory.create().get() }
    /**
     * RegistrationTypeConverter is created afresh inside the lambda each time it runs.
     */
    val registrationSettingsConverter by lazy { RegistrationSettingsConverterFactory.create { RegistrationTypeConverter() }.get() }
    /**
     * Shares registrationSettingsConverter and typeConverter with eventMapper, so both convert
     * registration and type data through the same instances.
     */
    val eventBasicInfoConverter by lazy {
        EventBasicInfoConverterFactory.create({ registrationSettingsConverter }, { typeConverter }, { EventViewDataConverter() }).get()
    }
    /**
     * The address and advertisement converters are built inline for each lambda call; the
     * registration and type converters are the shared ones.
     */
    val eventMapper by lazy {
        EventMapperFactory.create(
            { AddressConverterFactory.create { AddressFormatter() }.get() }, { EventViewDataConverter() }, { registrationSettingsConverter },
            { typeConverter }, { EventAdvertisementMapperFactory.create().get() }, { UserTermsDataConverter() }, { UserTermsResponseDataConverter() },
        ).get()
    }
    val aggregation by lazy { AggregationFactory.create { AggregationConverter() }.get() }
    val emptyData by lazy { EmptyDataFactory.create().get() }
    /**
     * Built directly, not through a factory. The participant mapper reuses
     * basicExhibitorDataConverter, and the result is shared by the conflict, agenda and
     * host-meeting converters below and by eventPersonRepository.
     */
    val meetingDataConverter by lazy {
        MeetingDataConverter(
            ParticipantItemMapper(basicExhibitorDataConverter, PersonDataConverter(), ParticipantStatusConverter()),
            RoundtableDataConverter(), MeetingStatusConverter(), MapEventDataConverter(),
        )
    }
    /**
     * Shared by meetingRepository, which takes it twice, and by exhibitorSlotData.
     */
    val meetingWithConflictStatusConverter by lazy { MeetingWithConflictStatusConverter(meetingDataConverter) }
    /**
     * Wraps meetingDataConverter in two layers; sessionConflictsRepository and meetingRepository
     * take this same instance.
     */
    val userAgendaConflictsDataConverter by lazy { UserAgendaConflictsDataConverter(UserAgendaConflictsConverter(meetingDataConverter)) }
    /**
     * Host meetings go through HostMeetingDataConverter over the same meetingDataConverter, so
     * hosted meetings convert like all others.
     */
    val myMeetingsMapper by lazy { MyMeetingsMapper(HostMeetingDataConverter(meetingDataConverter)) }
    val meetingOrganizerChecker by lazy { MeetingOrganizerChecker() }
    val activeMeetingChecker by lazy { ActiveMeetingChecker() }
    /**
     * Seven providers: SlotConverter and FieldDomainConverter are new for each call, the other
     * five are shared.
     */
    val exhibitorSlotData by lazy {
        ExhibitorSlotDataFactory.create(
            { SlotConverter() }, { meetingWithConflictStatusConverter }, { basicExhibitorDataConverter }, { exhibitorInfoMapper },
            { exhibitorDetailConverter }, { exhibitorProductsMapper }, { FieldDomainConverter() },
        ).get()
    }
    /**
     * One PersonStatusConverter is shared by the three person mappers below.
     */
    val personStatusConverter by lazy { PersonStatusConverter() }
    val basicUserMapper by lazy { BasicUserMapper(personStatusConverter) }
    /**
     * AggregationConverter is not a property, so this mapper gets its own instance.
     */
    val eventPersonMapper by lazy { EventPersonMapper(personStatusConverter, AggregationConverter()) }
    /**
     * Shared by the people-list presenter and by its helper and view-model factories.
     */
    val personMapper by lazy { PersonMapper(personStatusConverter) }

    // exhibitor, product, rating, converters: mappers built through their checked-in factories
    val exhibitorMapper by lazy { exhibitor.ExhibitorMapper(bookmarkApiConverter) }
    val exhibitorSummaryMapper by lazy { exhibitor.ExhibitorSummaryMapper() }
    val productMapper by lazy { product.ProductMapperFactory.create().get() }
    /**
     * Built over the shared productContextEditor.
     */
    val productBookmarkUpdater by lazy { product.ProductBookmarkUpdaterFactory.create { productContextEditor }.get() }
    val ratingMapper by lazy { rating.RatingMapper() }
    /**
     * The presence converter and UserDetailsConverter are built inside their lambdas, so each call
     * of a lambda yields a new one.
     */
    val userInfoConverter by lazy {
        converters.UserInfoConverterFactory.create({ converters.UserPresenceStatusConverterFactory.create().get() }, { user.UserDetailsConverter() }).get()
    }
    /**
     * Read inside eventPersonRepository's people-list mapper lambda.
     */
    val peopleListViewSortConverter by lazy { converters.PeopleListViewSortConverterFactory.create().get() }

    // feature/people/person: the person screen's parts
    val dateProvider by lazy { DateProvider() }
    /**
     * Reads the shared dateProvider, the same one that sessionDetailsViewModel uses by default.
     */
    val ratableMeetingEvaluator by lazy {
        ProvideMeetingFactory.create(
            { MeetingRatableEvaluator() }, { dateProvider }
        ).get()
    }
    val maskStore by lazy { MaskStore() }
    /**
     * PersonBlockModule is passed as a value, not as a provider; Gson is built anew each time its
     * lambda runs.
     */
    val contactBlock: ContactBlock by lazy {
        ProvideBlockFactory.create(
            PersonBlockModule(), { Gson() }, { application }
        ).get()
    }
    /**
     * Reads application.resources once, on first use.
     */
    val reportUserLinkCreator by lazy { ReportUserLinkCreator(application.resources) }
    /**
     * One RecordingAnalytics backs every tracker in this graph, including the fresh
     * AnalyticsTracker instances built inside authRepository and sessionListViewModel.
     */
    val analytics: Analytics by lazy { RecordingAnalytics() }
    /**
     * This AnalyticsTracker is the imported person-screen class, not the
     * com.dravono.apps.tracking.AnalyticsTracker used elsewhere in this file.
     */
    val personAnalyticsTracker by lazy { AnalyticsTracker(analytics) }
    /**
     * All four repositories are lazy singletons read through lambdas; the timezone use case is
     * built over eventRepository inside its own lambda.
     */
    val personMeetingDataProvider by lazy {
        com.dravono.apps.feature.people.person.meeting.ProvideMeetingViewModelFactory.create(
            { coreDataRepository }, { meetingRepository }, { sessionManager }, { eventRepository },
            { com.dravono.apps.feature.people.person.meeting.UserMeetingDataConverter(com.dravono.apps.feature.myvisits.meet.MeetingCardGenerator()) },
            { com.dravono.apps.core.data.model.timezone.TimezoneSettingUseCase(eventRepository) },
        ).get()
    }

    // core/data: the backend stand-in (stubs/backend), its clients, preferences, session and repositories
    val backend by lazy { Backend() }
    /**
     * Wraps the single backend; every client below that takes backend shares it.
     */
    val coreApiClient by lazy { CoreApiClient(backend) }
    val schedulerProvider by lazy { SchedulerProvider() }
    /**
     * Mode 0 is Context.MODE_PRIVATE; "common" and "session" are separate preference files, so
     * clearing one leaves the other untouched.
     */
    val preferencesManager by lazy { PreferencesManager(application.getSharedPreferences("common", 0), Gson()) }
    /**
     * A function, so each call builds a new store and a new PreferencesMigrator.
     */
    fun preferenceStore() = com.dravono.apps.core.data.preferences.PreferenceStoreFactory.create({ application }, { migration.PreferencesMigrator() }).get()
    /**
     * Session data lives in its own "session" file, read through SessionPreferencesManager.
     */
    val sessionManager by lazy { SessionManager(SessionPreferencesManager(application.getSharedPreferences("session", 0), Gson())) }
    /**
     * Takes preferencesManager, coreApiClient and schedulerProvider, all shared singletons.
     */
    val appConfigRepository by lazy { AppConfigRepository(preferencesManager, coreApiClient, schedulerProvider) }
    /**
     * Reading appConfigInitializer reads appConfigRepository, so the first read of either builds
     * the repository and its three dependencies.
     */
    val appConfigInitializer by lazy { AppConfigInitializer(appConfigRepository) }
    /**
     * Built over the shared preferencesManager, which uses the "common" file.
     */
    val selectedCommunityStore by lazy { SelectedCommunityStore(preferencesManager) }
    /**
     * A single bus, shared by meetingRepository and by anything else that reads this property.
     */
    val meetingIdBus by lazy { MeetingIdBus() }
    /**
     * A second client over the same backend, used only by meetingRepository.
     */
    val coreMeetingApiClient by lazy { CoreMeetingApiClient(backend) }
    /**
     * meetingWithConflictStatusConverter goes in twice, once directly and once inside
     * UserMeetingsQueryConverter, and the repository receives Dispatchers.IO.
     */
    val meetingRepository by lazy {
        MeetingRepository(
            coreApiClient, coreMeetingApiClient, myMeetingsMapper, meetingIdBus, UserMeetingsQueryConverter(meetingWithConflictStatusConverter),
            userAgendaConflictsDataConverter, meetingWithConflictStatusConverter, Dispatchers.IO
        )
    }
    /**
     * Providers for exhibitor data, list and bookmark responses; the two response converters and
     * the exhibitor API client are built for each lambda call.
     */
    val exhibitorRepository by lazy {
        com.dravono.apps.core.data.repository.ExhibitorRepositoryFactory.create(
            { coreApiClient }, { com.dravono.apps.core.data.graphql.core.CoreExhibitorApiClient(backend) }, { exhibitorSlotData },
            { basicExhibitorDataConverter }, { exhibitor.ExhibitorListResponseConverter() }, { Dispatchers.IO },
            { exhibitor.BookmarkedExhibitorsResponseConverter() }, { productPage },
        ).get()
    }
    // core/ui: exhibitor bookmarks, toggled through the use case and broadcast by the one communicator
    val exhibitorBookmarkCommunicator by lazy { com.dravono.apps.core.ui.adapter.vh.exhibitor.ExhibitorBookmarkCommunicator() }
    /**
     * A new use case on each call, but every one shares baseDependencies.adapterContext and the
     * single exhibitorBookmarkCommunicator.
     */
    fun exhibitorBookmarkUseCase() = com.dravono.apps.core.ui.adapter.vh.exhibitor.ExhibitorBookmarkUseCase(
        baseDependencies.adapterContext, sessionManager, exhibitorRepository, exhibitorBookmarkCommunicator,
    )
    val locationsRepository by lazy {
        com.dravono.apps.core.data.repository.LocationsRepositoryFactory.create(
            { com.dravono.apps.core.data.graphql.core.CoreLocationsApi(backend) }, { locationMapper }, { Dispatchers.IO },
        ).get()
    }
    /**
     * Each API client here is built inside its lambda over the shared backend, so the client
     * instance is new for each lambda call; productList and productPage are shared.
     */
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
    /**
     * A function: every call builds a new repository with a new API client and converter.
     */
    fun communityRepository() = com.dravono.apps.core.data.repository.CommunityRepositoryFactory.create(
        { com.dravono.apps.core.data.graphql.core.CoreCommunityApiClient(backend) }, { community.CommunityApiToDomainModelConverter() }, { Dispatchers.IO },
    ).get()
    val meetingInvitationRepository by lazy {
        com.dravono.apps.core.data.repository.MeetingInvitationRepositoryFactory.create(
            { com.dravono.apps.core.data.graphql.core.MeetingInvitationApiClient(backend) }, { invitation.InvitablePeopleConverter() }, { Dispatchers.IO },
        ).get()
    }
    /**
     * Has its own CoreSessionApolloClient; eventApiRepository and each session details view model
     * build more over the same backend. It shares userAgendaConflictsDataConverter with
     * meetingRepository.
     */
    val sessionConflictsRepository by lazy {
        SessionConflictsRepositoryFactory.create({ CoreSessionApolloClient(backend) }, { userAgendaConflictsDataConverter }, { Dispatchers.IO }).get()
    }
    /**
     * DatabaseManager and the three converters are built here and handed only to this repository.
     */
    val notificationRepository by lazy {
        NotificationRepository(
            coreApiClient, DatabaseManager(), schedulerProvider, NotificationDataConverter(), MeetingRequestConverter(),
            ConnectionRequestConverter()
        )
    }

    // Room: the purgeable database and the one that outlives sign-out, and the stores over them
    val roomDatabase by lazy {
        // Room builds the database object here; the "app.db" file is opened on first access, not
        // at build time.
        androidx.room.Room.databaseBuilder(application, com.dravono.apps.core.data.db.room.AppDatabase::class.java, "app.db").build()
    }
    /**
     * A second file, "non-purgeable.db", kept apart from app.db.
     */
    val nonPurgeableDatabase by lazy {
        androidx.room.Room.databaseBuilder(application, com.dravono.apps.core.data.db.room.NonPurgeableDatabase::class.java, "non-purgeable.db").build()
    }
    /**
     * Wraps both Room databases, so the first read of appDatabase builds both database objects.
     */
    val appDatabase by lazy { database.AppDatabase(roomDatabase, nonPurgeableDatabase) }
    /**
     * eventRepository and scanRepository both take appDatabase, so they see the same two Room
     * databases.
     */
    val eventRepository by lazy { com.dravono.apps.core.data.EventRepository(appDatabase, schedulerProvider) }
    /**
     * Calling contactInfoDao() forces roomDatabase to be built along with this repository.
     */
    val coreDataRepository by lazy { com.dravono.apps.core.data.CoreDataRepository(coreApiClient, sessionManager, roomDatabase.contactInfoDao()) }
    /**
     * Shared by meRepository and authRepository.
     */
    val authorizationAccessApiClient by lazy { com.dravono.apps.core.data.graphql.core.AuthorizationAccessApiClient(backend) }
    val meRepository by lazy {
        com.dravono.apps.core.data.repository.MeRepositoryFactory.create(
            { coreApiClient }, { authorizationAccessApiClient }, { coreDataRepository }, { person.MeDataConverter() }, { Dispatchers.IO },
        ).get()
    }
    /**
     * eventPeopleConverter is built once inside this lazy block and captured by the people-list
     * lambda.
     */
    val eventPersonRepository by lazy {
        val eventPeopleConverter = converters.EventPeopleConverterFactory.create({ userInfoConverter }, { AggregationConverter() }).get()
        // The person API client and its converters are built for each lambda call;
        // meetingDataConverter is the shared one.
        com.dravono.apps.core.data.repository.EventPersonRepositoryFactory.create(
            { com.dravono.apps.core.data.graphql.core.CorePersonApiClient(backend) },
            { person.EventPersonApiToDomainDataConverter(meetingDataConverter, app.fields.FieldDomainConverter(), users.UserDetailsConverter()) },
            { converters.PeopleListMapperFactory.create({ ViewModeConverter() }, { eventPeopleConverter }, { PaginationDataConverter() }, { peopleListViewSortConverter }).get() },
            { Dispatchers.IO },
        ).get()
    }
    // What every view model takes: schedulers, session, events (opened on first use), error texts, online state
    val baseDependencies by lazy {
        // ErrorMapper and AdapterContext are built once here; adapterContext is then reused by
        // exhibitorBookmarkUseCase, itemDetailsViewModel and maskPresenter.
        com.dravono.apps.core.ui.base.BaseDependencies(
            schedulerProvider, sessionManager, { eventRepository },
            com.dravono.apps.core.ui.base.ErrorMapper(application), appstate.AdapterContext(application),
        )
    }
    // maps: the indoor map screen's view model through MapViewModel_Factory, its fields through its members injector
    val userPositionRepository by lazy { com.dravono.apps.maps.positioning.UserPositionRepository() }
    /**
     * tracker and levelText are built once for this factory and shared between the parts that take
     * them.
     */
    val mapViewModelFactory: com.dravono.apps.maps.MapViewModel.MapViewModelFactory by lazy {
        // A local strings that shadows the strings property inside this block, giving the map
        // screen its own StringResourceProvider.
        val strings = com.dravono.apps.core.common.StringResourceProvider(application)
        // One tracker goes both to the view model and into LocationSearcher.
        val tracker = com.dravono.apps.maps.logic.MapLocationTracker()
        // levelText is shared by the view model and ExhibitorDetailsLoader.
        val levelText = com.dravono.apps.maps.logic.LevelTextCreator(strings)
        // RouteDetailsTextsFactory_Factory is passed as built, not wrapped in a lambda; every
        // other argument is a provider.
        com.dravono.apps.maps.MapViewModelFactoryProvider.provide(
            com.dravono.apps.maps.MapViewModel_Factory.create(
                { baseDependencies }, { tracker },
                { com.dravono.apps.maps.logic.LocationSearcher(tracker, com.dravono.apps.maps.logic.LocationAliasFormatter()) },
                { com.dravono.apps.maps.logic.ExternalIdResolver(com.dravono.apps.maps.logic.ExternalIdDecoder()) }, { strings },
                com.dravono.apps.maps.RouteDetailsTextsFactory_Factory.create({ strings }, { com.dravono.apps.core.ui.utils.DurationFormatter() }), { levelText },
                { com.dravono.apps.maps.logic.ExhibitorDetailsLoader(exhibitorRepository, levelText, schedulerProvider) },
                { com.dravono.apps.maps.logic.LocationDetailsLoader(locationsRepository) },
                { locationservice.LocationServiceRepository(application, userPositionRepository) }, { userPositionRepository },
            )
        ).get()
    }
    /**
     * Built over the shared preferencesManager.
     */
    val contactsSortModeManager by lazy { com.dravono.apps.android.ui.contacts.ContactsSortModeManager(preferencesManager) }

    /** Builds every screen's intent; handed to its users as their navigator types. */
    val navigator by lazy { app.main.AppNavigatorImpl() }

    /** The view models the map screen takes from its activity's factory. */
    val mapScreenViewModels: androidx.lifecycle.ViewModelProvider.Factory = object : androidx.lifecycle.ViewModelProvider.Factory {
        // when compares Class objects by equality: LocationViewModel gets its own branch, and
        // every other requested class gets a ScreenContextViewModel over eventRepository, so
        // callers must ask for one of these two.
        @Suppress("UNCHECKED_CAST")
        override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            com.dravono.apps.privileges.LocationViewModel::class.java -> com.dravono.apps.privileges.LocationViewModel(application)
            else -> com.dravono.apps.core.ui.base.screencontext.ScreenContextViewModel(eventRepository)
        } as T
    }
    /**
     * The navigator parameter shadows the navigator property, so the lambda hands the activity the
     * caller's MapNavigator, not AppNavigatorImpl. IaLocationManagerFactory and the validator are
     * new for each call; the view model factory and position repository are shared.
     */
    fun inject(activity: com.dravono.apps.maps.MapIndoorsActivity, navigator: com.dravono.apps.maps.MapNavigator) =
        com.dravono.apps.maps.MapIndoorsActivity_MembersInjector.create(
            { mapScreenViewModels }, { navigator }, { userPositionRepository }, { com.dravono.apps.maps.positioning.IaLocationManagerFactory() },
            { permissions.PermissionsAskingBlockedValidator() }, { mapViewModelFactory },
        ).injectMembers(activity)

    val scanRepository by lazy { com.dravono.apps.core.data.ScanRepository(appDatabase, preferencesManager, application) }
    /**
     * Takes both preferencesManager and eventRepository, so its first use builds both Room
     * database objects.
     */
    val selectedEventStore by lazy { com.dravono.apps.core.data.SelectedEventStore(preferencesManager, eventRepository) }

    // core/data: events and their program over the backend stand-in; the bookmark-program use case and the program factories
    val eventApiRepository by lazy {
        // Its own CoreSessionApolloClient and several converters are built here; eventMapper,
        // eventBasicInfoConverter and selectedEventStore are the shared instances.
        com.dravono.apps.core.data.EventApiRepository(
            preferencesManager, coreApiClient, CoreSessionApolloClient(backend), appDatabase, eventRepository, schedulerProvider, eventMapper,
            programconverter.ProgramParamsConverter(), myschedule.MyScheduleConverter(), eventconverter.EventBasicInfoToEventConverter(),
            eventconverter.EventQueryToEventConverter(), eventBasicInfoConverter, Dispatchers.IO, selectedEventStore,
            com.dravono.apps.core.data.graphql.CursorDataToPaginationInputConverter(),
        )
    }
    /**
     * FirebaseMessaging.getInstance() runs when authRepository is first read, so Firebase must be
     * initialized by then.
     */
    val authRepository by lazy {
        com.dravono.apps.core.data.AuthRepository(
            application, com.google.firebase.messaging.FirebaseMessaging.getInstance(), coreApiClient, authorizationAccessApiClient,
            com.dravono.apps.tracking.AnalyticsTracker(analytics), preferencesManager, sessionManager, appDatabase, eventApiRepository,
            AuthRestServer(backend), user.SelfUserConverter(),
        )
    }
    // core/data: chat over the chat API stand-in
    val chatApiClient by lazy { com.dravono.apps.core.data.graphql.ChatApiClient(backend) }
    /**
     * Reading chatRepository also builds authRepository and, through it, eventApiRepository; only
     * coreApiClient is passed as a lambda.
     */
    val chatRepository by lazy {
        com.dravono.apps.core.data.ChatRepository(
            authRepository, chatApiClient, com.dravono.apps.core.data.graphql.AmazonUploadClient(backend), content.ContentResolverWrapper(application),
            schedulerProvider, { coreApiClient }, db.VideoCallRoomConverter(), Dispatchers.IO, channel.PublicChannelConverter(),
            channel.ExternalLinkInputGenerator(),
        )
    }
    /**
     * One ProgramItemAdapter, shared by the bookmark use case, the dispatcher provider and program
     * detail.
     */
    val programItemAdapter by lazy { app.program.factory.ProgramItemAdapterFactory.create().get() }
    /**
     * Unlike exhibitorBookmarkUseCase, this builds a new AdapterContext on each lambda call rather
     * than reusing baseDependencies.adapterContext.
     */
    fun bookmarkProgramUseCase() = app.program.factory.BookmarkProgramUseCaseFactory.create(
        { appstate.AdapterContext(application) }, { sessionManager }, { eventApiRepository }, { programItemAdapter },
    ).get()
    /**
     * A function; its category provider, aggregation converter and speaker source are new for each
     * lambda call, the rest are shared.
     */
    fun programDispatcherProvider() = app.program.factory.DispatcherProviderFactory.create(
        { exhibitorMapper }, { bookmarkApiConverter }, { AggregationConverter() }, { app.program.factory.CategoryProviderFactory.create().get() },
        { programItemAdapter }, { speakers.SpeakerDataSource() },
    ).get()
    /**
     * A function; ContentDataSource, AggregationConverter and SpeakerDataSource are all new for
     * each lambda call, and nothing is shared.
     */
    fun programData() = schedule.ProgramDataFactory.create(
        { app.program.factory.ContentDataSource() }, { AggregationConverter() }, { speakers.SpeakerDataSource() },
    ).get()
    /**
     * Calls programDispatcherProvider() inside a lambda, so each invocation of that lambda builds
     * another dispatcher provider.
     */
    fun programDetail() = schedule.ProgramDetailFactory.create(
        { bookmarkApiConverter }, { programItemAdapter }, { eventPersonMapper }, { programDispatcherProvider() }, { fb.RoomRepository() },
        { basicExhibitorDataConverter }, { ma.SpeakerRepository() }, { exhibitorRepository },
    ).get()
    /**
     * Captures event in the lambda, so the built item is bound to that event.
     */
    fun programItem(event: app.exhibitor.EventDomainData) = schedule.ProgramItemFactory.create { event }.get()

    // feature/sessions: the session page's view model, and the session lists' view models through their checked-in factories
    val appStateManager by lazy { appstate.AppStateManager(sessionManager) }
    /**
     * Wraps the shared analytics; only sessionDetailsViewModel takes it.
     */
    val dravonoAnalytics by lazy { com.dravono.apps.tracking.DravonoAnalytics(analytics) }
    /**
     * Shared singletons: every session details view model gets the same watch repositories.
     */
    val watchStreamRtmRepository by lazy { com.dravono.apps.core.data.rtm.WatchStreamRtmRepository() }
    val watchPlanningRtmRepository by lazy { com.dravono.apps.core.data.rtm.WatchPlanningRtmRepository() }
    /**
     * clock goes to the section generator, the view model and the program repository alike, so
     * passing another DateProvider changes all three.
     */
    fun sessionDetailsViewModel(clock: DateProvider = dateProvider): com.dravono.apps.feature.sessions.details.SessionDetailsViewModel {
        // Called first; the three realtime repositories read below call start() again on their own
        // first build.
        rtmServiceStarter.start()
        // One SummarySectionGenerator, shared by the session section generator and the view
        // model's last argument.
        val summaries = sections.SummarySectionGenerator()
        // EventProgramRepository and its CoreSessionApolloClient are new for every view model; the
        // realtime repositories are shared singletons.
        return com.dravono.apps.feature.sessions.details.SessionDetailsViewModel(
            baseDependencies, coreDataRepository, exhibitorBookmarkUseCase(), bookmarkProgramUseCase(), appStateManager, preferencesManager,
            sections.SessionSectionGenerator(summaries, clock), dravonoAnalytics, clock, watchPlanningRtmRepository, watchStreamRtmRepository,
            programs.EventProgramRepository(CoreSessionApolloClient(backend), exhibitorMapper, bookmarkApiConverter, clock),
            sessionRtmRepository, liveStreamRtmRepository, roundTableRtmRepository, summaries,
        )
    }
    /**
     * Its AnalyticsTracker and AggregationConverter are new each time their lambdas run.
     */
    fun sessionListViewModel() = com.dravono.apps.feature.sessions.list.SessionListViewModelFactory.create(
        { baseDependencies }, { com.dravono.apps.tracking.AnalyticsTracker(analytics) }, { AggregationConverter() },
    ).get()
    /**
     * Each view model gets its own bookmark use case and dispatcher provider, since both are
     * functions invoked inside lambdas.
     */
    fun programListViewModel() = com.dravono.apps.feature.sessions.list.ProgramListViewModelFactory.create(
        { baseDependencies }, { application }, { bookmarkProgramUseCase() }, { com.dravono.apps.core.common.ProgramTimeFormatter() },
        { locale.LocaleSettings() }, { programDispatcherProvider() },
    ).get()
    /**
     * Shares the one navigator with the other screens built here.
     */
    fun linkedSessionsViewModel() = com.dravono.apps.feature.sessions.linked.LinkedSessionsViewModelFactory.create(
        { baseDependencies }, { bookmarkProgramUseCase() }, { programDispatcherProvider() }, { navigator },
    ).get()
    /**
     * Shares sessionRtmRepository, whose first read calls rtmServiceStarter.start().
     */
    fun playlistViewModel() = com.dravono.apps.feature.sessions.playlist.PlaylistViewModelFactory.create(
        { baseDependencies }, { com.dravono.apps.core.common.ProgramTimeFormatter() }, { bookmarkProgramUseCase() }, { programDispatcherProvider() },
        { sessionRtmRepository },
    ).get()
    /**
     * fc.OwnerRepository is new for each lambda call; maskStore is shared.
     */
    fun personScreenViewModel() = personscreen.PersonViewModelFactory.create({ baseDependencies }, { fc.OwnerRepository() }, { maskStore }).get()

    // socket: the realtime connection (to the stand-in in stubs/backend), started by the first date-update repository
    val rtmService by lazy { RtmService(RealtimeServer(backend)) }
    /**
     * connect() runs before StartedService wraps the service, so the wrapped service is always one
     * that connect() has been called on.
     */
    val rtmServiceStarter by lazy { RtmServiceStarter { rtmService.connect(); StartedService(rtmService) } }
    /**
     * Private; the subscription and state wrappers share the one rtmService with the starter.
     */
    private val rtmSubscribeService by lazy { RtmSubscribeService(rtmService) }
    private val serviceStateProvider by lazy { ServiceStateProvider(rtmService) }
    /**
     * start() runs before the factory call, so the starter has been invoked before this repository
     * exists.
     */
    val sessionRtmRepository by lazy {
        rtmServiceStarter.start()
        SessionRtmRepositoryFactory.create({ rtmSubscribeService }, { UuidGenerator() }, { PayloadParser() }, { serviceStateProvider }, { schedulerProvider }).get()
    }
    /**
     * Same order as sessionRtmRepository: start first, then the repository over the shared
     * subscription and state services.
     */
    val liveStreamRtmRepository by lazy {
        rtmServiceStarter.start()
        LiveStreamRtmRepositoryFactory.create({ rtmSubscribeService }, { UuidGenerator() }, { PayloadParser() }, { serviceStateProvider }, { schedulerProvider }).get()
    }
    /**
     * UuidGenerator and PayloadParser are new for each repository; the subscription, state and
     * scheduler providers are shared.
     */
    val roundTableRtmRepository by lazy {
        rtmServiceStarter.start()
        RoundTableRtmRepositoryFactory.create({ rtmSubscribeService }, { UuidGenerator() }, { PayloadParser() }, { serviceStateProvider }, { schedulerProvider }).get()
    }

    // feature/people list and connection, exhibitors, items, scan: built through their checked-in factories,
    // fragments given their fields through their members injectors
    val strings by lazy { com.dravono.apps.core.common.StringResourceProvider(application) }
    /**
     * The tracking AnalyticsTracker over the one analytics; peopleListTracker, itemsListPresenter
     * and peopleListFragment use it.
     */
    val analyticsTracker by lazy { com.dravono.apps.tracking.AnalyticsTracker(analytics) }
    /**
     * One FilterCommunicator, handed to the products, exhibitor-products and program-list
     * fragments, so all three hold the same instance.
     */
    val filterCommunicator by lazy { com.dravono.apps.core.ui.base.filter.FilterCommunicator() }
    val productVisitsManager by lazy { com.dravono.apps.feature.myvisits.product.ProductVisitsManager() }
    /**
     * The helper and view-model factories are passed as built values, not wrapped in lambdas; both
     * share personMapper.
     */
    fun peopleListPresenter() = com.dravono.apps.feature.people.list.PeopleListPresenterFactory.create(
        { personMapper }, com.dravono.apps.feature.people.list.PeopleListHelperFactory.create({ strings }, { personMapper }),
        com.dravono.apps.feature.people.list.PeopleListViewModelFactory.create({ personMapper }, { strings }),
    ).get()
    /**
     * Each tracker wraps the shared analyticsTracker.
     */
    fun peopleListTracker() = com.dravono.apps.feature.people.list.PeopleListTrackerFactory.create { analyticsTracker }.get()
    /**
     * Builds a new LocaleSettings for each lambda call.
     */
    fun peopleListController() =
        com.dravono.apps.feature.people.list.list.PeopleListControllerFactory.create({ strings }, { locale.LocaleSettings() }).get()
    fun peopleListScreen() = com.dravono.apps.feature.people.list.list.PeopleListScreenFactory.create({ baseDependencies }, { eventPersonMapper }).get()
    /**
     * Shares coreDataRepository and basicUserMapper.
     */
    fun connectionViewModel() =
        com.dravono.apps.feature.people.connection.ConnectionViewModelFactory.create({ baseDependencies }, { coreDataRepository }, { basicUserMapper }).get()
    fun exhibitorMembersViewModel() =
        com.dravono.apps.feature.exhibitors.members.ExhibitorMembersViewModel_Factory.create({ baseDependencies }, { eventPersonMapper }).get()
    /**
     * ProductBookmarkUseCase and ProductBookmarkCommunicator are new for each presenter, unlike
     * the exhibitor bookmark communicator, which is shared.
     */
    fun exhibitorProductsPresenter() = com.dravono.apps.feature.exhibitors.products.ExhibitorProductsPresenter_Factory.create(
        { baseDependencies }, { com.dravono.apps.core.ui.adapter.vh.product.ProductBookmarkUseCase() }, { exhibitorRepository }, { productVisitsManager },
        { com.dravono.apps.core.ui.adapter.vh.product.ProductBookmarkCommunicator() }, { productBookmarkUpdater },
    ).get()
    /**
     * A fresh ProductAdapter and ProductCell on each call; productStateConverter and
     * productContextEditor are shared.
     */
    internal fun itemsListAdapter() = com.dravono.apps.feature.items.list.ItemsListAdapterFactory.create(
        { baseDependencies }, { com.dravono.apps.core.ui.adapter.vh.product.ProductAdapter() }, { productMapper }, { productStateConverter },
        { com.dravono.apps.core.ui.adapter.vh.product.ProductCell() }, { productContextEditor },
    ).get()
    /**
     * The filter, tracker and repository factories are passed directly; the filter reads a new
     * fc.ItemsFilterConfig for each call.
     */
    internal fun itemsListPresenter() = com.dravono.apps.feature.items.list.ItemsListPresenterFactory.create(
        { baseDependencies }, { strings }, { com.dravono.apps.core.ui.adapter.vh.product.ProductAdapter() }, { analyticsTracker }, { productRepository },
        { com.dravono.apps.core.ui.adapter.vh.product.ProductCell() },
        com.dravono.apps.feature.items.list.ItemsListFilterFactory.create({ fc.ItemsFilterConfig() }, { productMapper }),
        com.dravono.apps.feature.items.list.ItemsListTrackerFactory.create { analyticsTracker }, { navigator },
        com.dravono.apps.feature.items.list.ItemsListRepositoryFactory.create { productBookmarkUpdater },
    ).get()
    /**
     * Bookmark toggles go through a fresh exhibitorBookmarkUseCase() but through the same
     * exhibitorBookmarkCommunicator as every other exhibitor screen.
     */
    fun exhibitorListViewModel() = com.dravono.apps.feature.exhibitors.list.ExhibitorListViewModel_Factory.create(
        { baseDependencies }, { strings }, { exhibitorBookmarkUseCase() }, { exhibitorBookmarkCommunicator }, { exhibitorRepository },
        { exhibitorSummaryMapper }, { contextBookmarkUpdater }, { navigator },
    ).get()
    /**
     * Uses exhibitorMapper rather than exhibitorSummaryMapper, unlike the exhibitor list.
     */
    fun exhibitorLinkedViewModel() = com.dravono.apps.feature.exhibitors.linked.ExhibitorLinkedViewModel_Factory.create(
        { baseDependencies }, { strings }, { exhibitorBookmarkUseCase() }, { exhibitorMapper }, { exhibitorBookmarkCommunicator }, { contextBookmarkUpdater },
    ).get()
    fun exhibitorProgramPresenter() = com.dravono.apps.feature.exhibitors.program.ExhibitorProgramPresenter_Factory.create(
        { baseDependencies }, { application }, { bookmarkProgramUseCase() }, { programDispatcherProvider() }, { exhibitorRepository },
    ).get()
    fun visitVideoViewModel() =
        com.dravono.apps.feature.myvisits.video.VisitVideoViewModelFactory.create({ baseDependencies }, { bookmarkProgramUseCase() }, { programDispatcherProvider() }).get()
    /**
     * Eight providers; peopleListTracker() and peopleListPresenter() are functions, so each run of
     * their lambdas builds new ones.
     */
    fun peopleListFragment() = com.dravono.apps.feature.people.list.list.PeopleListFragmentFactory.create(
        { baseDependencies }, { strings }, { analyticsTracker }, { peopleListTracker() }, { peopleListPresenter() }, { coreDataRepository },
        { eventPersonRepository }, { com.dravono.apps.feature.people.list.list.PeopleListFragmentHelper() },
    ).get()
    /** The item details of a product of [event]. */
    internal fun itemDetailsViewModel(event: app.exhibitor.EventDomainData) = com.dravono.apps.feature.items.details.ItemDetailsViewModelFactory.create(
        { baseDependencies },
        com.dravono.apps.feature.items.details.ItemDetailsBundleFactory.create(
            { event }, com.dravono.apps.feature.items.details.ItemDetailsCarrierFactory.create { tb.ItemDetailsSource() },
            com.dravono.apps.feature.items.details.ItemDetailsWrapperFactory.create { exhibitorSummaryMapper },
            com.dravono.apps.feature.items.details.ItemDetailsLoaderFactory.create({ strings }, { productMapper }), { tb.ItemDetailsAnalytics() },
        ),
        { baseDependencies.adapterContext }, { preferencesManager }, { exhibitorBookmarkUseCase() },
        { com.dravono.apps.core.ui.adapter.vh.product.ProductAdapter() }, { exhibitorBookmarkCommunicator },
        { com.dravono.apps.core.ui.adapter.vh.product.ProductCell() }, { contextBookmarkUpdater },
        { com.dravono.apps.feature.items.details.ItemDetailsHelper() }, { productRepository }, { productContextEditor },
    ).get()
    /**
     * Sets three fields one by one; the validator and DateFormatter are new on each call, while
     * preferencesManager is shared.
     */
    fun inject(fragment: com.dravono.apps.feature.scan.card.CardScanFragment) {
        com.dravono.apps.feature.scan.card.CardScanFragmentInjector.injectPermissionBlockedValidator(fragment, permissions.PermissionsAskingBlockedValidator())
        com.dravono.apps.feature.scan.card.CardScanFragmentInjector.injectPreferenceManager(fragment, preferencesManager)
        com.dravono.apps.feature.scan.card.CardScanFragmentInjector.injectSimpleDateFormatter(fragment, dates.DateFormatter())
    }
    fun inject(fragment: com.dravono.apps.feature.items.list.ProductsListFragment) =
        com.dravono.apps.feature.items.list.ProductsListFragmentMembersInjector.injectFilterCommunicator(fragment, filterCommunicator)
    /**
     * Both fields come from shared singletons: the filter communicator and the app navigator.
     */
    fun inject(fragment: com.dravono.apps.feature.exhibitors.products.ExhibitorProductsFragment) {
        com.dravono.apps.feature.exhibitors.products.ExhibitorProductsFragment_MembersInjector.injectFilterCommunicator(fragment, filterCommunicator)
        com.dravono.apps.feature.exhibitors.products.ExhibitorProductsFragment_MembersInjector.injectNavigator(fragment, navigator)
    }
    fun inject(fragment: com.dravono.apps.feature.exhibitors.program.ExhibitorProgramFragment) =
        com.dravono.apps.feature.exhibitors.program.ExhibitorProgramFragment_MembersInjector.injectNavigator(fragment, navigator)

    // Realtime socket: one channel per socket event, each with its handler, and the subscription service
    val socketErrors by lazy { com.dravono.apps.socket.ChannelResource<realtime.SocketEvent.ErrorEvent>() }
    /**
     * Each ChannelResource is built once and typed to one SocketEvent subtype.
     */
    val socketConnections by lazy { com.dravono.apps.socket.ChannelResource<realtime.SocketEvent.ConnectedEvent>() }
    val socketReconnections by lazy { com.dravono.apps.socket.ChannelResource<realtime.SocketEvent.ReconnectEvent>() }
    val socketDisconnections by lazy { com.dravono.apps.socket.ChannelResource<realtime.SocketEvent.DisconnectedEvent>() }
    val socketTyping by lazy { com.dravono.apps.socket.ChannelResource<realtime.SocketEvent.TypingEvent>() }
    /**
     * Each handler gets its own ChannelResource, so errors, connections, reconnections,
     * disconnections and typing never share a channel.
     */
    val errorHandler by lazy { com.dravono.apps.socket.repositories.ErrorHandlerFactory.create { socketErrors }.get() }
    val eventHandler by lazy { com.dravono.apps.socket.repositories.EventHandlerFactory.create { socketConnections }.get() }
    val reconnectHandler by lazy { com.dravono.apps.socket.repositories.ReconnectHandlerFactory.create { socketReconnections }.get() }
    val statusHandler by lazy { com.dravono.apps.socket.repositories.StatusHandlerFactory.create { socketDisconnections }.get() }
    val typingHandler by lazy { com.dravono.apps.socket.repositories.TypingHandlerFactory.create { socketTyping }.get() }
    /**
     * OkHttpClient, MessageParser, the payload adapter and ErrorReporter are created inside their
     * lambdas; sessionManager is the shared one.
     */
    val subscriptionService by lazy {
        com.dravono.apps.socket.service.SubscriptionServiceFactory.create(
            { okhttp3.OkHttpClient() }, { sessionManager }, { realtime.MessageParser() },
            { com.dravono.apps.socket.converter.SubscriptionPayloadAdapter() }, { realtime.ErrorReporter() },
        ).get()
    }

    // Twitter's APIs, through the module's checked-in factories
    private val twitterModule by lazy { com.dravono.apps.core.data.network.twitter.TwitterModule() }
    /**
     * A plain property, built with the graph: it logs each request at debug level through Timber,
     * then proceeds with that same request unchanged.
     */
    private val networkLogger = okhttp3.Interceptor { chain -> chain.request().also { timber.log.Timber.d("%s", it) }.let(chain::proceed) }
    /**
     * twitterModule is passed as a value and shared with twitterOauth2Api; the logger and the auth
     * interceptor are providers.
     */
    val twitterApi by lazy {
        com.dravono.apps.core.data.network.twitter.TwitterApiFactory.create(
            twitterModule, { networkLogger }, { com.dravono.apps.core.data.network.twitter.TwitterApiAuthInterceptor() },
        ).get()
    }
    /**
     * Takes only the shared twitterModule, with no interceptors.
     */
    val twitterOauth2Api by lazy { com.dravono.apps.core.data.network.twitter.TwitterOauth2ApiFactory.create(twitterModule).get() }

    /**
     * Internal, and built once from a new ExhibitorLocationFactoryDelegate.
     */
    internal val exhibitorLocationViewModelFactory by lazy {
        com.dravono.apps.feature.exhibitors.places.ExhibitorLocationFactoryProvider.createDelegate(
            com.dravono.apps.feature.exhibitors.places.ExhibitorLocationFactoryDelegate(),
        ).get()
    }
    /**
     * A function; it reads application.resources each time its lambda runs and shares
     * exhibitorSummaryMapper.
     */
    fun exhibitorCardGenerator() = com.dravono.apps.feature.people.person.generators.ProvideGeneratorFactory.create({ exhibitorSummaryMapper }, { application.resources }).get()
    val programCommunicator by lazy { com.dravono.apps.feature.sessions.list.ProgramCommunicator() }
    /**
     * Every ProgramListFragment gets the shared programCommunicator and the filterCommunicator
     * that the product fragments also hold.
     */
    fun inject(fragment: com.dravono.apps.feature.sessions.list.ProgramListFragment) {
        com.dravono.apps.feature.sessions.list.ProgramListFragment_MembersInjector.injectProgramCommunicator(fragment, programCommunicator)
        com.dravono.apps.feature.sessions.list.ProgramListFragment_MembersInjector.injectFilterCommunicator(fragment, filterCommunicator)
    }

    /**
     * Passes baseDependencies and its adapterContext separately; both come from the same lazy
     * instance.
     */
    fun maskPresenter() = com.dravono.apps.feature.people.mask.PersonMaskFactory.create({ baseDependencies }, { baseDependencies.adapterContext }).get()

    /** Gives the fragments above their fields before they attach. */
    fun injectFragment(fragment: androidx.fragment.app.Fragment) = when (fragment) {
        is com.dravono.apps.feature.scan.card.CardScanFragment -> inject(fragment)
        is com.dravono.apps.feature.items.list.ProductsListFragment -> inject(fragment)
        is com.dravono.apps.feature.exhibitors.products.ExhibitorProductsFragment -> inject(fragment)
        is com.dravono.apps.feature.exhibitors.program.ExhibitorProgramFragment -> inject(fragment)
        is com.dravono.apps.feature.people.person.PersonFragment -> inject(fragment)
        is com.dravono.apps.feature.sessions.list.ProgramListFragment -> inject(fragment)
        else -> Unit
    }
}
