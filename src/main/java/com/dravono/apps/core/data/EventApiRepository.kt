/*
 * Fetches events, communities, sessions and related lists through the GraphQL clients, converts
 * the responses, and writes events into the local database while keeping the stored
 * toggledTimezoneDisplay of an existing row. Event writes go through upsertWithLocalSettings,
 * either as part of a returned stream or in a background subscription whose errors are only logged
 * by the handler objects. Program lists are paged by cursor: getProgram finds an initial window
 * around a time and merges a before page, that window and an after page, while fetchProgram adds
 * the day filter and maps each response. State shared by every instance lives in the companion and
 * EventStateHolder.
 */
package com.dravono.apps.core.data

import aggregation.Aggregation
import aggregation.DateAggregation
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.jakewharton.rxrelay3.PublishRelay
import com.dravono.apps.android.coreapi.JoinRoundtableMutation
import com.dravono.apps.android.coreapi.ProgramListInfoQuery
import com.dravono.apps.android.coreapi.ProgramListQuery
import com.dravono.apps.android.coreapi.ProgramQuery
import com.dravono.apps.android.coreapi.fragment.BasicEventExhibitorInfo
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfoWithBasicAgendaConflict
import com.dravono.apps.android.coreapi.type.Core_AddReplyToFormInput
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.Core_DateRangeInput
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewDisplayMode
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventStatusEnum
import com.dravono.apps.android.coreapi.type.Core_EventsFilterInput
import com.dravono.apps.android.coreapi.type.Core_ExportEventAgendaAsICalendarInput
import com.dravono.apps.android.coreapi.type.Core_ReplyFormFieldInput
import com.dravono.apps.android.coreapi.type.Core_SortOrderEnum
import com.dravono.apps.core.common.AppLogger
import com.dravono.apps.core.common.rxUtils.asObservable
import com.dravono.apps.core.data.db.room.model.event.Event
import com.dravono.apps.core.data.graphql.CoreApiClient
import com.dravono.apps.core.data.graphql.CursorDataToPaginationInputConverter
import com.dravono.apps.core.data.graphql.core.CoreSessionApolloClient
import com.dravono.apps.core.data.model.ApiResponse
import com.dravono.apps.core.data.model.event.ProgramListData
import com.dravono.apps.core.di.IoDispatcher
import com.dravono.apps.core.graphql.optionalize
import database.AppDatabase
import db.VonageRoomCredentials as RoundtableRoom
import eventconverter.EventBasicInfoToEventConverter
import eventconverter.EventQueryToEventConverter
import app.exhibitor.BasicEventData
import app.exhibitor.EventBasicInfoConverter
import app.exhibitor.EventBundle
import app.exhibitor.EventDomainData as EventData
import app.exhibitor.EventMapper
import io.reactivex.rxjava3.kotlin.subscribeBy
import myschedule.MySchedule
import myschedule.MyScheduleConverter
import programconverter.ProgramParamsConverter
import programparams.ProgramParams
import rating.SessionRating
import scheduler.SchedulerProvider
import timber.log.Timber

import io.reactivex.rxjava3.functions.Function

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxSingle

/**
 * Most methods pass straight through to coreClient. The rest add conversion, database writes or
 * relay updates around that call. Suspend methods switch to ioDispatcher before calling the
 * client, so they can be called from the main thread. Fire-and-forget writes discard their
 * Disposable, so they cannot be cancelled from here.
 */
class EventApiRepository @Inject constructor(
    private val preferencesManager: PreferencesManager,
    private val coreClient: CoreApiClient,
    private val coreSessionApolloClient: CoreSessionApolloClient,
    private val db: AppDatabase,
    private val eventsCache: EventRepository,
    private val schedulerProvider: SchedulerProvider,
    private val detailsConverter: EventMapper,
    private val programDomainToApiParamsConverter: ProgramParamsConverter,
    private val myScheduleDataConverter: MyScheduleConverter,
    private val eventBasicInfoToEventConverter: EventBasicInfoToEventConverter,
    private val eventQueryToEventConverter: EventQueryToEventConverter,
    private val basicEventDataConverter: EventBasicInfoConverter,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val selectedEventStorage: SelectedEventStore,
    private val cursorDataToPaginationInputConverter: CursorDataToPaginationInputConverter,
) {

    /**
     * This is looked up again on every access. It is null when no id is stored or the event is not
     * in the cache.
     */
    val selectedEvent: Event?
        get() = selectedEventStorage.getSelectedEventId()?.let { eventsCache.getCachedEvent(it) }
    /**
     * Read straight from the store, so it can be non-null while selectedEvent is null because the
     * event has not been cached yet.
     */
    val selectedEventId: String?
        get() = selectedEventStorage.getSelectedEventId()

    /**
     * These values live in a single object, so every repository instance shares them for the life
     * of the process.
     */
    private object EventStateHolder {
        /**
         * True while a fetch for that event id is running. The entry is set back to false, never
         * removed, so the map keeps one entry per event id ever fetched.
         */
        val pendingEvents = ConcurrentHashMap<String, Boolean>()
        // Emits a program id with its new bookmark state after toggleBookmark succeeds. A
        // PublishRelay keeps no value, so only subscribers present at that moment receive it.
        val bookmarkRelay: PublishRelay<Pair<String, Boolean>> = PublishRelay.create()
        // Emits the rating returned by rateSession. Like bookmarkRelay, it does not replay earlier
        // values to late subscribers.
        val ratingRelay: PublishRelay<SessionRating> = PublishRelay.create()
        /**
         * Set by getEvent from the last event it loaded, whatever event that was.
         */
        var translationLanguages: List<String> = emptyList()
    }

    companion object {
        /**
         * Shared by all instances because it sits in the companion. It is emptied only by
         * clearFetchedEvents.
         */
        private val fetchedEventIds = HashSet<String>()
        /**
         * Carries the ids passed to notifyEventChanged. Subscribers that join later miss ids sent
         * before they subscribed.
         */
        private val eventIdRelay: PublishRelay<String> = PublishRelay.create()
    }

    // Keeps the locally toggled timezone display when the event is already stored.
    private fun upsertWithLocalSettings(event: Event): Single<Event> {
        // Only toggledTimezoneDisplay comes from the stored row. Every other field comes from the
        // incoming event.
        return db.getEventForUpdate(event.id)
            .map { existing ->
                event.copy(
                    toggledTimezoneDisplay = existing.toggledTimezoneDisplay
                )
            }
            .defaultIfEmpty(event)
            .flatMap { preferrableEvent ->
                db.upsertEvent(preferrableEvent)
                    .toSingleDefault(preferrableEvent)
            }
    }

    /**
     * This call is fire and forget. Each item is converted and upserted, and failures are only
     * logged, so the caller never sees them.
     */
    private fun cache(events: ApiResponse<BasicEventData>) {
        // Each item becomes an Event and is upserted. flatMapSingle subscribes to every upsert
        // without waiting for the previous one, so the writes can finish in any order, not list
        // order.
        val upserts = Observable.fromIterable(events.items)
            .map { eventBasicInfoToEventConverter.convert(it) }
            .flatMapSingle { upsertWithLocalSettings(it) }

        // The Disposable is dropped, so the writes run to their end whatever the caller does
        // afterwards. An error ends the stream, so items after the failing one are not written.
        upserts.subscribeBy(
            onError = LogCacheErrorHandler
        )
    }

    /**
     * Used by every community event listing below, so each page a caller receives has also been
     * sent to the database.
     */
    private fun convertEvents(
        source: Observable<ApiResponse<EventBasicInfo>>
    ): Observable<ApiResponse<BasicEventData>> {
        // Every converted response is also written to the database through cache. The same
        // converted response continues downstream.
        return source
            .map { response ->
                response.map { basicEventDataConverter.convert(it) }
            }
            .doOnNext { cache(it) }
    }

    /**
     * Nothing is returned to the caller. A failed upsert is only logged.
     */
    private fun upsertInBackground(event: Event) {
        // The database read and write run on the io scheduler rather than on the caller's thread.
        upsertWithLocalSettings(event)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = LogUpsertToDbErrorHandler
            )
    }

    /**
     * Unlike upsertInBackground, the write is part of the returned Single. A subscriber therefore
     * gets the event only after the upsert completes, with the stored toggledTimezoneDisplay
     * already applied.
     */
    private fun convertAndUpsert(data: EventData): Single<Event> {
        val event = eventQueryToEventConverter.convert(data)
        return upsertWithLocalSettings(event)
    }

    /**
     * The converted data is returned without waiting for the background upsert to finish.
     */
    private fun convertAndUpsertBasicInfo(eventInfo: EventBasicInfo): BasicEventData {
        // The API info is converted twice: first to BasicEventData for the caller, then to an
        // Event for the database.
        val basicEventData = basicEventDataConverter.convert(eventInfo)
        val event = eventBasicInfoToEventConverter.convert(basicEventData)
        upsertInBackground(event)
        return basicEventData
    }

    /**
     * Reads only the local cache and never starts a fetch. It returns null when the event was
     * never cached.
     */
    fun getCachedEvent(eventId: String): Event? = eventsCache.getCachedEvent(eventId)

    /**
     * requireNotNull throws IllegalArgumentException when no community is selected. The same
     * applies to getSelectedCommunityDetails.
     */
    val selectedCommunityData: Completable
        get() = coreClient.getCommunityData(requireNotNull(preferencesManager.selectedCommunityId))

    /**
     * The set is filled only through markEventFetched, so this reports the ids that callers have
     * marked, not the fetches that actually ran.
     */
    fun isEventFetched(eventId: String): Boolean = fetchedEventIds.contains(eventId)

    /**
     * Returns false when the id was already marked, because HashSet.add only reports true on first
     * insertion.
     */
    fun markEventFetched(eventId: String): Boolean = fetchedEventIds.add(eventId)

    /**
     * After this call, isEventFetched returns false for every id until it is marked again.
     */
    fun clearFetchedEvents() = fetchedEventIds.clear()

    /**
     * Returns at once. The lookup and any fetch run in the background, and the result is not
     * handed back.
     */
    fun assertEventInDb(eventId: String) {
        // A stored row ends the chain here. Only an empty Maybe starts observeEvent, and
        // observeEvent writes its server value to the database inside its own transform.
        db.getEventForUpdate(eventId)
            .switchIfEmpty(
                rxSingle(ioDispatcher) {
                    // first() takes one value and then cancels the flow. If a cached event exists,
                    // onStart emits it first, so that is the value taken.
                    observeEvent(eventId).first()
                })
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = LogUpsertErrorHandler
            )
    }

    // Skips the request while one for the same event is in flight.
    fun fetchEventIfNeeded(eventId: String) {
        // Only an explicit true skips. A missing entry or false lets the request go ahead. The
        // flag is set in the same step as the check, so a second call made at once is skipped.
        if (EventStateHolder.pendingEvents.put(eventId, true) == true) return
        // Two requests are built for the same event: one read only from the Apollo cache and one
        // only from the network.
        coreClient.getEvent(eventId, queryFetchPolicy = FetchPolicy.CacheOnly)
            .doFinally { clearPendingEvent(eventId) }
            .subscribeOn(schedulerProvider.ioScheduler)
            .switchIfEmpty(coreClient.getEvent(eventId, queryFetchPolicy = FetchPolicy.NetworkOnly))
            .subscribeBy(
                onError = LogFetchErrorHandler
            )
    }

    /**
     * Sets false rather than removing, so the id no longer blocks fetchEventIfNeeded.
     */
    private fun clearPendingEvent(eventId: String) {
        // Called from doFinally, so it runs on success, on error and on dispose alike.
        EventStateHolder.pendingEvents[eventId] = false
    }

    /**
     * Returns nothing while no event is selected, even if languages from an earlier event are
     * still held.
     */
    fun getTranslationLanguages(): List<String> = when {
        selectedEventId != null -> EventStateHolder.translationLanguages

        else -> emptyList()
    }

    /**
     * Same steps as fetchEventFromServer except for the client call used. The converted data is
     * returned without waiting for the database write, which runs in the background.
     */
    suspend fun fetchEvent(eventId: String): BasicEventData = withContext(ioDispatcher) {
        coreClient
            .getEventBasicInfo(eventId)
            .let(::convertAndUpsertBasicInfo)
    }

    suspend fun fetchEventFromServer(eventId: String): BasicEventData = withContext(ioDispatcher) {
        coreClient
            .getEventBasicInfoFromServer(eventId)
            .let(::convertAndUpsertBasicInfo)
    }

    /**
     * The throwable is not passed to the logger here. Only the fixed message is recorded.
     */
    private object LogUpsertErrorHandler : (Throwable) -> Unit {
        override fun invoke(t: Throwable) {
            Timber.e("Error upserting event in the database.  ")
        }
    }

    /**
     * Used by upsertInBackground, which covers both fetchEvent variants.
     */
    private object LogUpsertToDbErrorHandler : (Throwable) -> Unit {
        override fun invoke(t: Throwable) {
            Timber.e(t, "Error upserting to the db")
        }
    }

    /**
     * Used by fetchEventIfNeeded for both the cache-only and the network request.
     */
    private object LogFetchErrorHandler : (Throwable) -> Unit {
        override fun invoke(t: Throwable) {
            Timber.e(t, "Error fetching event data")
        }
    }

    /**
     * Used by cache, so failures while storing community event listings show up only in the log.
     */
    private object LogCacheErrorHandler : (Throwable) -> Unit {
        override fun invoke(t: Throwable) {
            Timber.e(t, "Error caching events")
        }
    }

    fun fetchEventUrl(eventId: String, timezone: String?) =
        coreClient.fetchEventUrl(eventId, timezone)

    /**
     * Pages forward from the after cursor, 50 items per page. A null cursor starts from the first
     * page, which is also what getProgram uses as its fallback.
     */
    fun getProgramList(
        params: ProgramParams,
        after: String?,
        day: ZonedDateTime?,
        aggregationIds: List<String>,
        mainAggregation: Aggregation?,
        timezone: String?
    ): Observable<ProgramListData> = fetchProgram(
        params = params,
        cursorData = PagingParams.After(after, 50),
        day = day,
        aggregationIds = aggregationIds,
        mainAggregation = mainAggregation,
        timezone = timezone,
    )

    // Loads the sessions before and after dateTime, rounded down to the half hour.
    fun getProgram(
        params: ProgramParams,
        dateTime: ZonedDateTime,
        day: ZonedDateTime?,
        aggregationIds: List<String>,
        mainAggregation: Aggregation?,
        timezone: String?,
    ): Observable<ProgramListData> {
        // Integer division rounds the minute down to a half hour, and seconds and nanos are
        // cleared, so 14:47:33 becomes 14:30:00 and 14:29 becomes 14:00. The zone offset stays the
        // same.
        val startTime = dateTime.withMinute(dateTime.minute / 30 * 30)
            .withSecond(0).withNano(0)
            .toOffsetDateTime()

        // This is local midnight at the start of the following day. The earlier offset is chosen
        // if midnight falls in an overlap. plusDays keeps the local time, so a 23 or 25 hour day
        // still ends at the next midnight.
        val nextDay = day?.truncatedTo(ChronoUnit.DAYS)
            ?.withEarlierOffsetAtOverlap()
            ?.plusDays(1)
            ?.toOffsetDateTime()

        // Only a start strictly after the day's end triggers the fallback. A start exactly at the
        // next midnight still takes the cursor path. Both sides are compared as instants, so
        // different offsets do not matter.
        if (nextDay != null && (startTime.toInstant().isAfter(nextDay.toInstant()))) {
            // Falls back to loading the day from its first session.
            val errorLogMessage =
                "Illegal argument, but decided to use fallback function. " +
                        "App tries to download sessions after time={$startTime}, but " +
                        "the end of the constraining day is end={$nextDay}"
            Timber.e(errorLogMessage)
            AppLogger.error(errorLogMessage)
            // A null cursor asks for the first page of 50 for the day instead of paging around
            // startTime.
            return getProgramList(
                params,
                null,
                day,
                aggregationIds,
                mainAggregation,
                timezone
            )
        }

        // The initial window comes from the cursor query, which receives only the converted
        // params, aggregationIds and timezone. day and mainAggregation shape only the before and
        // after pages, through fetchProgram.
        return coreClient.getProgramCursor(
            programDomainToApiParamsConverter.convert(params), aggregationIds, timezone
        )
            .flatMap { cursorQueryData ->
                val pageInfo = cursorQueryData.data.firstCursor.pageInfo.pageInfoBis
                // endCursor is passed unchanged to getProgramList. If it is null, the after page
                // starts from the first page for the day.
                val endCursor = pageInfo.endCursor
                val startCursor = pageInfo.startCursor

                // The window's nodes are unwrapped to the fragment type, so they fit in one list
                // with the before and after pages.
                val firstCursor = cursorQueryData.data.firstCursor.nodes.map {
                    it.programBasicInfoWithBasicAgendaConflict
                }

                // In the merged result, isGrid comes from this cursor query and not from the
                // before or after page. When there is no start cursor, the after page's own isGrid
                // is used instead.
                val isGrid = cursorQueryData.data.displayMode ==
                        Core_EventPlanningListViewDisplayMode.GRID

                // Up to 50 sessions after the initial window, starting from its end cursor.
                val afterCursor = getProgramList(
                    params, endCursor, day, aggregationIds, mainAggregation, timezone
                )

                // With no start cursor nothing is loaded before the window, and only the following
                // page is returned.
                if (startCursor == null) {
                    afterCursor
                } else {
                    // Up to 10 sessions before the initial window, starting from its start cursor.
                    val beforeCursor = getProgramBefore(
                        params, startCursor, day, aggregationIds, mainAggregation, timezone
                    )

                    // combineLatest emits only after both pages have emitted at least once. After
                    // that, it emits again each time either page emits, and each emission rebuilds
                    // the merged list from the latest value of each.
                    Observable.combineLatest(afterCursor, beforeCursor) { after, before ->
                        val programList = ArrayList<ProgramBasicInfoWithBasicAgendaConflict>(
                            after.program.items.size + before.program.items.size + firstCursor.size
                        )
                        // The order is before, then the initial window, then after, so the merged
                        // list stays in cursor order.
                        programList.addAll(before.program.items)
                        programList.addAll(firstCursor)
                        programList.addAll(after.program.items)

                        // The outer cursors and page flags come from the two ends of the merged
                        // list. This lets further paging extend it in either direction. totalCount
                        // is taken from the before page.
                        val programData = ApiResponse(
                            after.program.hasNextPage,
                            before.program.hasPreviousPage,
                            before.program.startCursor,
                            after.program.endCursor,
                            before.program.totalCount,
                            null,
                            programList
                        )

                        // Recommendations come only from the after page. Those on the before page
                        // are ignored.
                        val recommendations: List<ProgramBasicInfoWithBasicAgendaConflict>? =
                            after.recommendations

                        ProgramListData(
                            programData,
                            recommendations,
                            isGrid
                        )
                    }
                }
            }
    }

    /**
     * Pages backward from the before cursor, 10 items per page. getProgram uses this for the part
     * shown above the initial window.
     */
    fun getProgramBefore(
        params: ProgramParams,
        before: String,
        day: ZonedDateTime?,
        aggregationIds: List<String>,
        mainAggregation: Aggregation?,
        timezone: String?
    ): Observable<ProgramListData> = fetchProgram(
        params = params,
        cursorData = PagingParams.Before(before, 10),
        day = day,
        aggregationIds = aggregationIds,
        mainAggregation = mainAggregation,
        timezone = timezone
    )

    /**
     * Shared by forward and backward paging. Only cursorData differs between them, and the
     * pagination converter turns it into the API input.
     */
    private fun fetchProgram(
        params: ProgramParams,
        cursorData: PagingParams,
        day: ZonedDateTime?,
        aggregationIds: List<String>,
        mainAggregation: Aggregation?,
        timezone: String?,
    ): Observable<ProgramListData> {
        // The date filter is sent only when a day is given and the main aggregation is by date.
        // Otherwise dateRange stays null and the query is not limited to a day.
        var dateRange: Core_DateRangeInput? = null
        if (day != null) {
            // truncatedTo(DAYS) keeps the zone, so a local 14:47 becomes 00:00 of the same day in
            // the same zone. withEarlierOffsetAtOverlap then picks the earlier offset when that
            // midnight happens twice.
            val adjustedDay = day.truncatedTo(ChronoUnit.DAYS).withEarlierOffsetAtOverlap()
            if (mainAggregation is DateAggregation) {
                // The range runs from the day's local midnight to the next midnight, built the
                // same way as nextDay in getProgram.
                dateRange = Core_DateRangeInput(
                    adjustedDay.optionalize(),
                    adjustedDay.plusDays(1).optionalize()
                )
            }
        }
        // Each emitted response is mapped separately by ProgramListQueryMapper, so callers receive
        // one ProgramListData per response.
        return coreClient.getProgram(
            programDomainToApiParamsConverter.convert(params),
            cursorDataToPaginationInputConverter.convert(cursorData),
            dateRange,
            aggregationIds,
            timezone
        )
            .map(ProgramListQueryMapper)
    }

    /**
     * Turns one program list response into ProgramListData. A missing recommended block stays null
     * rather than becoming an empty list.
     */
    private object ProgramListQueryMapper : Function<ProgramListQuery.Data, ProgramListData> {
        override fun apply(data: ProgramListQuery.Data): ProgramListData {
            val recommended = data.data.recommended?.nodes?.map { node ->
                node.programBasicInfoWithBasicAgendaConflict
            }

            val program = data.data.program.let {
                val pageInfo = it.pageInfo.pageInfoBis
                val programList = it.nodes.map { node ->
                    node.programBasicInfoWithBasicAgendaConflict
                }
                val totalCount = it.totalCount

                // Page flags and cursors come from pageInfo, while totalCount comes from the
                // program node itself.
                pageInfo.toPagedResultWithCount(programList, totalCount)
            }

            // Only the GRID display mode sets isGrid. Every other mode is treated as a list.
            val isGrid = data.data.displayMode == Core_EventPlanningListViewDisplayMode.GRID

            return ProgramListData(
                program,
                recommended,
                isGrid
            )
        }
    }

    fun getExhibitorLinkedExhibitors(
        exhibitorId: String,
        after: String?,
        search: String?,
        eventId: String
    ) = coreClient.getExhibitorLinkedExhibitors(
        exhibitorId,
        after,
        search,
        eventId
    )

    fun getProgramLinkedPlannings(
        programId: String,
        after: String?,
        eventId: String
    ) = coreClient.getProgramLinkedPlannings(
        programId,
        after,
        eventId
    )

    fun getPlannings(eventId: String, after: String?) = coreClient
        .getPlannings(eventId, after)

    fun getExhibitorCount(exhibitorId: String, eventId: String) =
        coreClient.getExhibitorCount(exhibitorId, eventId)

    fun getExhibitorPeople(
        exhibitorId: String,
        eventId: String,
        after: String?,
        limit: Int
    ) = coreClient.getExhibitorPeople(
        exhibitorId,
        eventId,
        after,
        limit
    )

    fun getOnlinePeople(viewId: String, after: String?, first: Int) =
        coreClient.getOnlinePeople(
            viewId,
            after,
            first
        )

    /**
     * The pagination input is built here with only the after cursor set. Its other fields keep
     * their constructor defaults.
     */
    fun getProductRecommendations(
        viewId: String,
        after: String?,
        filter: Core_EventProductsQueryFilterInput?,
        eventId: String
    ) = Core_CursorPaginationInput(
        after.optionalize()
    ).let { paginationInput ->
        coreClient.getProductRecommendations(
            viewId,
            paginationInput,
            filter,
            eventId
        )
    }

    fun getSessionForms(sessionId: String, after: String?) = coreClient
        .getSessionForms(sessionId, after)

    /**
     * lastOrError waits for the source to complete and emits only its final value. It fails with
     * NoSuchElementException if the source completes without emitting anything.
     */
    fun getProgramPlaylist(viewId: String, after: ZonedDateTime, eventId: String) =
        coreClient
            .getProgramPlaylist(viewId, after, eventId)
            .lastOrError()

    fun replyToForm(formId: String, replies: List<Core_ReplyFormFieldInput>) =
        coreClient.addReplyToForm(
            Core_AddReplyToFormInput(formId, replies)
        )

    fun getProgramInfo(params: ProgramParams): Observable<ProgramListInfoQuery.Data> {
        // Uses the device zone when the selected event follows it, and the event's own zone
        // otherwise. The timezone is null when no event is selected or cached.
        val timezone = if (selectedEvent?.isDeviceTimezone == true) {
            ZoneId.systemDefault().id
        } else {
            // selectedEvent is looked up again on each access, here and in the condition above.
            selectedEvent?.timezone
        }

        return coreClient.getProgramInfo(programDomainToApiParamsConverter.convert(params), timezone)
    }

    /**
     * Loads the full program details but keeps only the exhibitors, extracted by
     * ExhibitorListMapper.
     */
    fun getProgramExhibitors(programId: String, eventId: String) =
        coreClient.getProgramDetails(programId, eventId)
            .map(ExhibitorListMapper)

    private object ExhibitorListMapper : Function<ProgramQuery.Data, List<BasicEventExhibitorInfo>> {
        override fun apply(data: ProgramQuery.Data): List<BasicEventExhibitorInfo> {
            // Throws if the program has no event data. Null entries in the exhibitor list are
            // dropped.
            return requireNotNull(data.program.withEvent).exhibitorList.mapNotNull { exhibitor ->
                exhibitor?.basicEventExhibitorInfo
            }
        }
    }

    /**
     * afterCursor is the only pagination field set. getProgramAttendees below builds its input the
     * same way.
     */
    fun getProgramSpeakers(eventId: String, programId: String, afterCursor: String?) =
        coreClient.getProgramSpeakers(
            eventId,
            programId,
            Core_CursorPaginationInput(
                afterCursor.optionalize()
            )
        )

    fun getProgramAttendees(programId: String, afterCursor: String?, eventId: String) =
        coreClient.getProgramAttendees(
            programId,
            Core_CursorPaginationInput(
                afterCursor.optionalize()
            ),
            eventId
        )

    /**
     * Emits every id passed to notifyEventChanged after the subscription starts.
     */
    fun observeEventIdUpdates(): Observable<String> {
        return eventIdRelay.asObservable
    }

    fun getSelectedCommunityDetails(): Completable = coreClient
        .getCommunityDetails(requireNotNull(preferencesManager.selectedCommunityId))

    /**
     * All three include flags default to false, so a call with only eventId sends all three as
     * false. lastElement keeps only the final emission and completes empty if the source emits
     * nothing.
     */
    fun exportEventCalendar(
        eventId: String,
        includeConfirmedMeetings: Boolean = false,
        includePendingMeetings: Boolean = false,
        includeProgram: Boolean = false
    ): Maybe<String> = coreClient
        .exportCalendar(
            eventId,
            Core_ExportEventAgendaAsICalendarInput(
                includeConfirmedMeetings.optionalize(),
                includePendingMeetings.optionalize(),
                includeProgram.optionalize()
            )
        ).lastElement()

    /**
     * Upcoming events are sorted ascending, while ongoing and past events are sorted descending.
     */
    fun getUpcomingEvents(
        after: String?,
        communityId: String,
    ): Observable<ApiResponse<BasicEventData>> = coreClient
        .getEventsByCommunity(
            communityId,
            after,
            Core_EventsFilterInput(
                Optional.Present(Core_EventStatusEnum.UPCOMING)
            ),
            Core_SortOrderEnum.ASC
        )
        .let(::convertEvents)

    /**
     * Same request as getUpcomingEvents but with the ON_GOING filter and descending order, and
     * with the same caching through convertEvents.
     */
    fun getOngoingEvents(after: String?, communityId: String) = coreClient
        .getEventsByCommunity(
            communityId,
            after,
            Core_EventsFilterInput(
                Optional.Present(Core_EventStatusEnum.ON_GOING)
            ),
            Core_SortOrderEnum.DESC
        )
        .let(::convertEvents)

    /**
     * PAST filter with descending order. Results are cached through convertEvents like the other
     * listings.
     */
    fun getPastEvents(after: String?, communityId: String): Observable<ApiResponse<BasicEventData>> =
        coreClient
            .getEventsByCommunity(
                communityId,
                after,
                Core_EventsFilterInput(
                    Optional.Present(Core_EventStatusEnum.PAST)
                ),
                Core_SortOrderEnum.DESC
            )
            .let(::convertEvents)

    /**
     * Uses the unfiltered page query with no status filter or sort order. Results still pass
     * through convertEvents and are cached.
     */
    fun getEventsByCommunity(communityId: String, after: String?): Observable<ApiResponse<BasicEventData>> =
        coreClient.getEventsByCommunityPage(communityId, after)
            .let(::convertEvents)

    /**
     * Either eventId or eventSlug may be null. Which one identifies the event is decided by
     * coreClient.getEvent.
     */
    fun getEvent(eventId: String?, eventSlug: String?): Observable<EventBundle> =
        coreClient.getEvent(
            eventId,
            eventSlug
        )
            .flatMapSingle { data ->
                val eventData = detailsConverter.convertEvent(data)

                // The bundle is emitted only after the upsert finishes. It carries the domain
                // data, the raw response and the stored event, and the stored event's
                // toggledTimezoneDisplay can differ from the response.
                convertAndUpsert(eventData)
                    .map { event -> EventBundle(eventData, data, event) }
            }
            .doOnNext {
                // A null language list is stored as empty. Each language is kept as its raw enum
                // value string.
                EventStateHolder.translationLanguages =
                    it.data.event.translationLanguages?.map { language -> language.rawValue }.orEmpty()
            }

    fun getCommunityList(afterCursor: String?) = coreClient.getCommunityList(afterCursor)

    fun setEventVisibility(eventId: String, isVisible: Boolean) =
        coreClient.setEventVisibility(eventId, isVisible)

    /**
     * A response without usable room data fails the Single with the IllegalStateException thrown
     * by RoundtableRoomMapper.
     */
    fun joinRoundtable(roundtableId: String): Single<RoundtableRoom> =
        coreClient
            .joinRoundtable(roundtableId)
            .map(RoundtableRoomMapper)

    private object RoundtableRoomMapper : Function<JoinRoundtableMutation.Data, RoundtableRoom> {
        override fun apply(it: JoinRoundtableMutation.Data): RoundtableRoom {
            // Throws when room data is missing or is not of the expected subtype. A partial room
            // is never built.
            val roomData = it.response.roomData?.onCore_VonageRoundtableRoomData
                ?: throw IllegalStateException("Roundtable room data is null")
            // Only the key, the session id and the token are copied from the room data.
            return RoundtableRoom(
                roomData.apiKey,
                roomData.sessionId,
                roomData.token
            )
        }
    }

    /**
     * Every subscriber of observeEventIdUpdates gets the id, across all repository instances,
     * because the relay lives in the companion.
     */
    fun notifyEventChanged(eventId: String) {
        eventIdRelay.accept(eventId)
    }

    /**
     * Each emitted schedule response is converted separately by myScheduleDataConverter.
     */
    fun getMySchedule(eventId: String): Observable<MySchedule> =
        coreClient.getMySchedule(eventId)
            .map { myScheduleDataConverter.convert(it) }

    /**
     * Skips upsertWithLocalSettings, so the stored toggledTimezoneDisplay is not carried over into
     * event. Nothing runs until the Completable is subscribed.
     */
    fun upsertEvent(event: Event): Completable {
        return db.upsertEvent(event)
    }

    /**
     * The cached event is emitted first when present. After that, each server value is emitted
     * only after it has been upserted.
     */
    fun observeEvent(eventId: String): Flow<Event> {
        // Nothing runs until the flow is collected. Each server value is converted, written and
        // only then emitted, so collectors never receive a server value that has not been stored.
        return coreClient
            .observeEventBasicInfo(eventId)
            .transform { eventBasicInfo ->
                val basicEventData = basicEventDataConverter.convert(eventBasicInfo)
                // Goes through the same two conversions as convertAndUpsertBasicInfo, but waits
                // for the write instead of running it in the background.
                eventBasicInfoToEventConverter.convert(basicEventData)
                    .let { event ->
                        val upsertResult = upsertWithLocalSettings(event).await()
                        emit(upsertResult)
                    }
            }
            .onStart {
                // The cached value is emitted before the server flow is collected. A collector can
                // therefore see a stale cached event followed by a newer server value.
                getCachedEvent(eventId)?.let { emit(it) }
            }
            .flowOn(ioDispatcher)
    }

    fun observeBookmarkChanges(): Observable<Pair<String, Boolean>> =
        EventStateHolder.bookmarkRelay.asObservable

    fun observeRatingUpdates(): Observable<SessionRating> = EventStateHolder.ratingRelay.asObservable

    /**
     * The relay fires only on success, after the server has replied. A reply without a bookmark
     * state throws inside doOnSuccess, which fails the returned stream, and nothing is sent on the
     * relay.
     */
    fun toggleBookmark(programId: String, eventId: String) =
        coreClient.toggleBookmarkProgram(programId, eventId)
            .doOnSuccess { data ->
                val isBookmarked = requireNotNull(data.planning.programBasicInfo.withEvent?.bookmark?.isBookmarked)
                EventStateHolder.bookmarkRelay.accept(programId to isBookmarked)
            }

    /**
     * Suspends on ioDispatcher until the server replies, then publishes the returned evaluation. A
     * missing evaluation throws IllegalArgumentException from requireNotNull, and no rating is
     * published.
     */
    suspend fun rateSession(
        sessionId: String,
        rate: Float,
        comment: String?,
        eventId: String
    ) = withContext(ioDispatcher) {
        coreSessionApolloClient
            .rateSession(sessionId, rate, comment, eventId)
            .let { data ->
                EventStateHolder.ratingRelay.accept(
                    SessionRating(
                        sessionId,
                        requireNotNull(data.session.programBasicInfo.withEvent?.evaluation)
                    )
                )
            }
    }
}
