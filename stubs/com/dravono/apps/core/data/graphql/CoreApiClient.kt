// Stand-in for the event platform's core GraphQL API client: each call answers from the in-memory
// backend.Backend store and each mutation changes it.
package com.dravono.apps.core.data.graphql

import backend.Backend
import backend.BackendException
import backend.bool
import backend.str
import backend.int
import backend.strings
import backend.meetingFragment
import backend.meetingWithConflicts
import backend.agendaConflicts
import backend.myMeetings
import backend.connectionData
import backend.ownConnection
import backend.userData
import com.dravono.apps.android.coreapi.SelfQuery
import com.dravono.apps.android.coreapi.UserSettingsQuery
import com.dravono.apps.android.coreapi.type.Core_LanguageEnum
import com.dravono.apps.android.coreapi.ConnectionQuery
import com.dravono.apps.android.coreapi.UserQuery
import com.dravono.apps.android.coreapi.type.Core_UserInput
import com.dravono.apps.core.data.model.roundtable.VonageRoundtableRoom
import com.apollographql.apollo3.api.Optional
import com.google.gson.JsonArray
import com.google.gson.JsonPrimitive
import io.reactivex.rxjava3.core.Maybe
import app.fields.Field
import domain.SelfCustomFields
import com.dravono.apps.android.coreapi.ApplicationConfigQuery
import com.dravono.apps.android.coreapi.JoinRoundtableMutation
import com.dravono.apps.android.coreapi.MeetingDetailsQuery
import com.dravono.apps.android.coreapi.MyMeetingsQuery
import com.dravono.apps.android.coreapi.fragment.HostMeeting
import com.dravono.apps.android.coreapi.NotificationsQuery
import com.dravono.apps.android.coreapi.fragment.RequestInfo
import com.dravono.apps.core.data.model.ApiResponse
import com.google.gson.JsonObject
import backend.eventBasicInfo
import backend.eventOfView
import backend.eventRegistration
import backend.eventViews
import backend.personInfo
import backend.programInfo
import backend.sessionsOf
import backend.zoned
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravono.apps.android.coreapi.CommunityListQuery
import com.dravono.apps.android.coreapi.EventQuery
import com.dravono.apps.android.coreapi.ExhibitorCountQuery
import com.dravono.apps.android.coreapi.MyScheduleQuery
import com.dravono.apps.android.coreapi.ProgramCursorQuery
import com.dravono.apps.android.coreapi.ProgramListInfoQuery
import com.dravono.apps.android.coreapi.ProgramListQuery
import com.dravono.apps.android.coreapi.ProgramQuery
import com.dravono.apps.android.coreapi.SessionFormsQuery
import com.dravono.apps.android.coreapi.ToggleBookmarkProgramMutation
import com.dravono.apps.android.coreapi.fragment.BasicEventExhibitorInfo
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfo
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfoWithBasicAgendaConflict
import com.dravono.apps.android.coreapi.type.Core_AddReplyToFormInput
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.Core_DateRangeInput
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewDisplayMode
import com.dravono.apps.android.coreapi.type.Core_EventPlanningsFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventTypeEnum
import com.dravono.apps.android.coreapi.type.Core_EventsFilterInput
import com.dravono.apps.android.coreapi.type.Core_ExportEventAgendaAsICalendarInput
import com.dravono.apps.android.coreapi.type.Core_SortOrderEnum
import com.dravono.apps.android.coreapi.type.Core_TranslationLanguage
import com.dravono.apps.core.data.graphql.core.exhibitorInfo
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

class CoreApiClient(private val backend: Backend) {

    private val removedRequests = PublishSubject.create<String>()
    private val rejectedRequests = PublishSubject.create<String>()
    /** The client's normalized cache: answers kept by query and cursor. */
    private val cache = HashMap<String, Any>()

    private fun <T : Any> query(block: () -> T): Observable<T> = Observable.fromCallable { backend.check(); block() }
    private fun <T : Any> single(block: () -> T): Single<T> = Single.fromCallable { backend.check(); block() }
    private fun mutation(block: () -> Unit): Completable = Completable.fromAction { backend.check(); block() }

    private fun userName(id: String) = backend.need("users", id).let { "${it.str("firstName")} ${it.str("lastName")}" }

    /** Cursor paging: [after] is the id of the last row of the previous page. */
    private fun <T> page(rows: List<JsonObject>, count: Int, after: String?, convert: (JsonObject) -> T): ApiResponse<T> {
        val start = after?.let { cursor -> rows.indexOfFirst { it.str("id") == cursor } + 1 } ?: 0
        val slice = rows.drop(start).take(count)
        return ApiResponse(
            hasNext = start + slice.size < rows.size, hasPrevious = start > 0, pageInfoStartCursor = slice.firstOrNull()?.str("id"),
            nextCursor = slice.lastOrNull()?.str("id"), total = rows.size, nextOffsetCursor = null, data = slice.map(convert)
        )
    }

    private fun myRequests(type: String? = null) = backend.self().str("id").let { me ->
        backend.rows("requests")
            .filter { it.str("toUserId") == me && it.str("status") == "PENDING" && (type == null || it.str("type") == type) }
            .sortedByDescending { it.str("createdAt") }
    }

    private fun requestInfo(row: JsonObject) = RequestInfo(
        row.str("id")!!, row.str("fromUserId")!!, userName(row.str("fromUserId")!!), row.str("meetingId"),
        row.str("meetingId")?.let { backend.row("meetings", it)?.str("title") }, row.str("createdAt")!!
    )

    private fun setRequestStatus(id: String, status: String) {
        val row = backend.need("requests", id)
        if (row.str("toUserId") != backend.self().str("id")) throw BackendException("Not your request")
        row.addProperty("status", status)
    }

    fun getRequestStatus(requestId: String): Completable = mutation {
        if (backend.need("requests", requestId).str("status") != "PENDING") throw BackendException("Request no longer pending")
    }

    fun getMeetingRequests(count: Int, afterCursor: String?): Observable<ApiResponse<RequestInfo>> =
        query { page(myRequests("MEETING"), count, afterCursor, ::requestInfo) }

    fun getConnectionRequests(count: Int, afterCursor: String?): Observable<ApiResponse<RequestInfo>> =
        query { page(myRequests("CONNECTION"), count, afterCursor, ::requestInfo) }

    fun getNotifications(afterCursor: String?, ignoreCache: Boolean): Observable<NotificationsQuery.Data> {
        val key = "notifications:$afterCursor"
        cache[key]?.takeUnless { ignoreCache }?.let { return Observable.just(it as NotificationsQuery.Data) }
        return query {
            val me = backend.self().str("id")
            val rows = backend.rows("notifications").filter { it.str("userId") == me }.sortedByDescending { it.str("createdAt") }
            val page = page(rows, 20, afterCursor) { NotificationsQuery.Node(it.str("id")!!, it.str("text")!!, it.str("createdAt")!!, it.bool("seen")) }
            NotificationsQuery.Data(NotificationsQuery.Notifications(page.items, page.endCursor, page.hasNextPage)).also { cache[key] = it }
        }
    }

    fun dismissRequests(vararg ids: String): Completable = mutation {
        ids.forEach { setRequestStatus(it, "DISMISSED") }
        ids.forEach(removedRequests::onNext)
    }

    /** An accepted connection request connects the two users both ways. */
    fun acceptRequest(requestId: String): Completable = mutation {
        setRequestStatus(requestId, "ACCEPTED")
        val row = backend.need("requests", requestId)
        val users = listOf(row.str("toUserId"), row.str("fromUserId"))
        if (row.str("type") == "CONNECTION") listOf(users, users.reversed()).forEach { (owner, user) ->
            val id = backend.newId("cn")
            val domain = backend.rows("appConfig").single().str("appWebDomain")
            backend.insert("connections", JsonObject().apply {
                addProperty("id", id); addProperty("ownerId", owner); addProperty("userId", user); add("tags", JsonArray())
                addProperty("createdAt", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()); addProperty("vcardUrl", "https://$domain/vcard/$id.vcf")
            })
        }
        removedRequests.onNext(requestId)
    }

    fun declineRequest(requestId: String): Completable = mutation {
        setRequestStatus(requestId, "REJECTED")
        rejectedRequests.onNext(requestId)
    }

    fun observeRemovedRequests(): Observable<String> = removedRequests
    fun observeRejectedRequests(): Observable<String> = rejectedRequests

    /** Pending requests the user has not seen yet. */
    fun getNotificationCount(): Observable<Int> = query { myRequests().count { !it.bool("seen") } }

    fun resetNotificationCount(): Single<Int> = single {
        myRequests().forEach { it.addProperty("seen", true) }
        myRequests().count { !it.bool("seen") }
    }

    fun getApplicationConfig(): Observable<ApplicationConfigQuery.Data> = query {
        val c = backend.rows("appConfig").single()
        val events = backend.rows("events")
        val communities = backend.rows("communities")
        ApplicationConfigQuery.Data(
            ApplicationConfigQuery.Config(
                c.str("id")!!, c.str("primaryColor"), c.str("secondaryColor"), c.str("textColor"), c.str("teamWebDomain"),
                c.str("appWebDomain"), c.str("resourceCenterUrl"), c.str("appSupportUrl"), c.str("legalNoticeUrl"),
                c.str("termsOfUseUrl"), c.str("privacyPolicyUrl"), c.str("cookiePolicyUrl")
            ),
            ApplicationConfigQuery.Events(events.map { ApplicationConfigQuery.Node(it.str("id")!!) }),
            ApplicationConfigQuery.Communities(communities.size, communities.map { ApplicationConfigQuery.Community(it.str("id")!!) })
        )
    }

    fun getMeetingDetails(meetingId: String): Single<MeetingDetailsQuery.Data> = single {
        val row = backend.myMeetings().firstOrNull { it.str("id") == meetingId } ?: throw BackendException("No meeting $meetingId")
        MeetingDetailsQuery.Data(MeetingDetailsQuery.Response(backend.meetingWithConflicts(row)))
    }

    /** The meetings hosted by the user's exhibitor when there is one, else the user's own. */
    fun getMyMeetings(eventId: String): Observable<MyMeetingsQuery.Data> = query {
        val exhibitor = backend.self().strings("exhibitorIds").firstOrNull()?.let { backend.need("exhibitors", it) }
        val hosts = exhibitor?.strings("peopleIds") ?: listOf(backend.signedInUserId!!)
        val meetings = backend.rows("meetings").filter { m -> m.str("eventId") == eventId && m.str("organizerId") in hosts } +
            backend.myMeetings(eventId).filter { it.str("organizerId") !in hosts }
        MyMeetingsQuery.Data(
            meetings.map { MyMeetingsQuery.Meeting(HostMeeting(backend.meetingFragment(it))) },
            exhibitor?.let { MyMeetingsQuery.Exhibitor(it.str("id")!!, it.str("name")!!) }
        )
    }

    /** Joins the round table of a meeting: the room is made on first join. */
    fun joinRoundtable(id: String): Single<JoinRoundtableMutation.Data> = single {
        val row = backend.myMeetings().firstOrNull { it.str("id") == id } ?: throw BackendException("No meeting $id")
        val table = row.str("roundTableId")?.let { backend.need("roundTables", it) } ?: throw BackendException("Not a round table")
        if (table.str("roomSessionId") == null) table.addProperty("roomSessionId", backend.newId("room"))
        JoinRoundtableMutation.Data(
            JoinRoundtableMutation.Response(
                JoinRoundtableMutation.RoomData(
                    JoinRoundtableMutation.OnCore_VonageRoundtableRoomData("key-${row.str("eventId")}", table.str("roomSessionId")!!, backend.newId("token"))
                ),
                JoinRoundtableMutation.Entity(backend.meetingWithConflicts(row))
            )
        )
    }

    fun getUser(userId: String): Observable<UserQuery.Data> = query { backend.userData(userId) }

    fun getConnection(connectionId: String): Observable<ConnectionQuery.Data> =
        query { backend.connectionData(backend.ownConnection(connectionId) ?: throw BackendException("No connection $connectionId")) }

    /** The signed-in user's connections: to users, and to contacts without an account. */
    fun getConnections(): Observable<List<ConnectionQuery.Data>> = query {
        val me = backend.self().str("id")
        backend.rows("connections").filter { it.str("ownerId") == me }.map { backend.connectionData(it) }
    }

    /** Removes the connection with id or user [id]; emits the connected user's id, none for a contact. */
    fun deleteConnection(id: String): Maybe<String> = Maybe.fromCallable {
        val row = backend.ownConnection(id) ?: throw BackendException("No connection $id")
        backend.remove("connections", row.str("id")!!)
        row.str("userId")
    }

    fun rateConnection(id: String, rating: Double?): Completable = mutation {
        (backend.ownConnection(id) ?: throw BackendException("No connection $id")).addProperty("rating", rating)
    }

    fun updateConnection(id: String, note: String?, tags: List<String>?): Completable = mutation {
        val row = backend.ownConnection(id) ?: throw BackendException("No connection $id")
        row.addProperty("note", note)
        row.add("tags", JsonArray().apply { tags?.forEach { add(it) } })
    }

    /** The card of a connected user; empty for anyone else. */
    fun exportContact(userId: String): Maybe<String> = Maybe.fromCallable { backend.ownConnection(userId)?.str("vcardUrl") }

    /** Sets each value given, under the keys the user's fragments read; a null value removes the key. */
    fun updateUser(input: Core_UserInput): Completable = mutation {
        (input.language as? Optional.Present)?.value?.let { backend.self().addProperty("language", it.rawValue) }
        val self = backend.self()
        listOf("biography" to input.biography, "phone" to input.cellPhone, "workPhone" to input.workPhone, "website" to input.websiteUrl, "email" to input.email)
            .forEach { (key, value) -> if (value is Optional.Present) value.value?.let { self.addProperty(key, it) } ?: self.remove(key) }
        (input.address as? Optional.Present)?.let { it.value?.let { a -> self.add("address", com.google.gson.Gson().toJsonTree(a)) } ?: self.remove("address") }
        input.customFields.value()?.forEach { field ->
            val row = self.getAsJsonArray("fields")?.map { it.asJsonObject }?.firstOrNull { it.str("id") == field.fieldId } ?: throw BackendException("No field ${field.fieldId}")
            row.addProperty("value", field.value)
        }
    }

    fun getSelfCustomFields(eventId: String): Observable<SelfCustomFields> = query {
        val event = backend.need("events", eventId)
        val fields = backend.self().getAsJsonArray("fields")?.map { it.asJsonObject }.orEmpty().filter { it.str("eventId") == eventId }
        SelfCustomFields(
            eventId, event.str("title")!!,
            SelfCustomFields.CustomFieldsData(fields.map { Field(it.str("id")!!, it.str("name")!!, it.str("value").orEmpty()) }, event.str("logoUrl"))
        )
    }

    /** Bookmarks the session for the signed-in user, or removes the bookmark; emits the new state. */
    fun toggleProgramBookmark(programId: String, eventId: String): Single<Boolean> = single {
        val me = backend.self().str("id")!!
        val session = backend.need("sessions", programId).takeIf { it.str("eventId") == eventId } ?: throw BackendException("No session $programId in $eventId")
        val bookmarks = session.getAsJsonArray("bookmarkedBy")
        val bookmarked = !bookmarks.remove(JsonPrimitive(me))
        if (bookmarked) bookmarks.add(me)
        bookmarked
    }

    /** Joins the round table of a session as an attendee: the room is made on first join. */
    fun joinRoundtableRoom(sessionId: String): Single<VonageRoundtableRoom> = single {
        val me = backend.self().str("id")!!
        val session = backend.need("sessions", sessionId)
        val table = session.str("roundTableId")?.let { backend.need("roundTables", it) } ?: throw BackendException("Not a round table")
        if (table.str("roomSessionId") == null) table.addProperty("roomSessionId", backend.newId("room"))
        if (me !in session.strings("attendeeIds")) session.getAsJsonArray("attendeeIds").add(me)
        VonageRoundtableRoom(table.str("roomSessionId")!!, me, backend.newId("token"))
    }

    // The event, its program and what hangs off it (EventApiRepository).

    private fun <T> Optional<T>.value(): T? = (this as? Optional.Present)?.value

    /** Cursor paging both ways: before the [Core_CursorPaginationInput.before] row, or after the `after` one. */
    private fun <T> window(rows: List<JsonObject>, p: Core_CursorPaginationInput, convert: (JsonObject) -> T): ApiResponse<T> {
        val before = p.before.value() ?: return page(rows, p.first.value() ?: 20, p.after.value(), convert)
        val end = rows.indexOfFirst { it.str("id") == before }.coerceAtLeast(0)
        val slice = rows.subList(maxOf(0, end - (p.last.value() ?: 20)), end)
        return ApiResponse((end < rows.size), (end > slice.size), slice.firstOrNull()?.str("id"), slice.lastOrNull()?.str("id"), rows.size, null, slice.map(convert))
    }

    private fun event(id: String?, slug: String? = null) =
        backend.rows("events").firstOrNull { it.str("id") == id || (slug != null && it.str("slug") == slug) } ?: throw BackendException("No event ${id ?: slug}")

    private fun users(ids: List<String>) = ids.map { backend.need("users", it) }

    /** The event's sessions that match the filter, each with the count of the user's agenda that overlaps it. */
    private fun program(params: Core_EventPlanningsFilterInput, aggregationIds: List<String>, range: Core_DateRangeInput? = null): List<JsonObject> {
        val me = backend.signedInUserId
        val search = params.search.value()?.lowercase()
        return backend.sessionsOf(params.eventId).filter { row ->
            val start = row.zoned("startDate")!!
            (search == null || search in row.str("title")!!.lowercase()) &&
                (params.onlyBookmarked.value() != true || me in row.strings("bookmarkedBy")) &&
                (aggregationIds.isEmpty() || row.strings("aggregationIds").any { it in aggregationIds }) &&
                range?.start?.value()?.let { start >= it } != false && range?.end?.value()?.let { start < it } != false
        }
    }

    private fun programNode(row: JsonObject): ProgramListQuery.Node {
        val conflicts = if (backend.signedInUserId == null) 0 else backend.agendaConflicts(row).size
        return ProgramListQuery.Node(ProgramBasicInfoWithBasicAgendaConflict(backend.programInfo(row), conflicts))
    }

    private fun displayMode(eventId: String) = Core_EventPlanningListViewDisplayMode.valueOf(event(eventId).str("programDisplayMode") ?: "LIST")

    /** Loads the community into the client's cache. */
    fun getCommunityData(communityId: String): Completable = mutation { cache["community:$communityId"] = backend.need("communities", communityId) }

    fun getCommunityDetails(communityId: String): Completable = getCommunityData(communityId)

    fun getCommunityList(afterCursor: String?): Observable<ApiResponse<CommunityListQuery.Community>> =
        query { page(backend.rows("communities"), 20, afterCursor) { CommunityListQuery.Community(it.str("id")!!, it.str("name")!!) } }

    /** CacheOnly answers from the cache or not at all; other policies ask the store and keep the answer. */
    fun getEvent(eventId: String?, eventSlug: String? = null, queryFetchPolicy: FetchPolicy = FetchPolicy.CacheFirst): Observable<EventQuery.Data> {
        if (queryFetchPolicy == FetchPolicy.CacheOnly) return Observable.fromCallable { Optional.presentIfNotNull(cache["event:$eventId"] as EventQuery.Data?) }
            .concatMap { it.value()?.let { data -> Observable.just(data) } ?: Observable.empty() }
        return query {
            val row = event(eventId, eventSlug)
            EventQuery.Data(
                EventQuery.Event(
                    row.str("id")!!, row.str("title")!!, row.str("timezone"), Core_EventTypeEnum.valueOf(row.str("type") ?: "PHYSICAL"), row.str("slug"),
                    backend.eventBasicInfo(row).userStatus?.let { EventQuery.UserStatus(it.isAdmin, it.isAttending) }, null, null, null,
                    EventQuery.RegistrationSettings(eventRegistration(row)), null, EventQuery.Contents(eventViews(row).map { EventQuery.View(it) }),
                    null, null, null, row.strings("translationLanguages").map { Core_TranslationLanguage.valueOf(it) }
                )
            ).also { cache["event:${it.event.id}"] = it }
        }
    }

    suspend fun getEventBasicInfo(eventId: String): EventBasicInfo = cache["basic:$eventId"] as EventBasicInfo? ?: getEventBasicInfoFromServer(eventId)

    suspend fun getEventBasicInfoFromServer(eventId: String): EventBasicInfo =
        query { backend.eventBasicInfo(event(eventId)) }.blockingFirst().also { cache["basic:$eventId"] = it }

    /** The cached summary first when there is one, then the server's. */
    fun observeEventBasicInfo(eventId: String): Flow<EventBasicInfo> = flow {
        (cache["basic:$eventId"] as EventBasicInfo?)?.let { emit(it) }
        emit(getEventBasicInfoFromServer(eventId))
    }

    fun fetchEventUrl(eventId: String, timezone: String?): Single<String> = single {
        val domain = backend.rows("appConfig").single().str("appWebDomain")
        "https://$domain/event/${event(eventId).str("slug")}" + (timezone?.let { "?timezone=$it" } ?: "")
    }

    /** The first window of the list: up to 10 sessions from the first that has not ended yet. */
    fun getProgramCursor(params: Core_EventPlanningsFilterInput, aggregationIds: List<String>, timezone: String?): Observable<ProgramCursorQuery.Data> = query {
        val rows = program(params, aggregationIds)
        val from = rows.indexOfFirst { it.zoned("endDate")!!.toInstant() > Instant.now() }.takeIf { it >= 0 } ?: rows.size
        val slice = rows.drop(from).take(10)
        val info = PageInfoBis((from + slice.size < rows.size), (from > 0), slice.firstOrNull()?.str("id"), slice.lastOrNull()?.str("id"))
        ProgramCursorQuery.Data(ProgramCursorQuery.View(ProgramCursorQuery.FirstCursor(ProgramListQuery.PageInfo(info), slice.map(::programNode)), displayMode(params.eventId)))
    }

    fun getProgram(
        params: Core_EventPlanningsFilterInput, pagination: Core_CursorPaginationInput, dateRange: Core_DateRangeInput?,
        aggregationIds: List<String>, timezone: String?
    ): Observable<ProgramListQuery.Data> = query {
        val page = window(program(params, aggregationIds, dateRange), pagination, ::programNode)
        val info = PageInfoBis(page.hasNextPage, page.hasPreviousPage, page.startCursor, page.endCursor)
        ProgramListQuery.Data(ProgramListQuery.View(null, ProgramListQuery.Program(ProgramListQuery.PageInfo(info), page.items, page.totalCount), displayMode(params.eventId)))
    }

    /** The number of matching sessions and the days they start on, in [timezone] when given. */
    fun getProgramInfo(params: Core_EventPlanningsFilterInput, timezone: String?): Observable<ProgramListInfoQuery.Data> = query {
        val rows = program(params, emptyList())
        val zone = ZoneId.of(timezone ?: event(params.eventId).str("timezone") ?: "UTC")
        ProgramListInfoQuery.Data(rows.size, rows.map { it.zoned("startDate")!!.withZoneSameInstant(zone).truncatedTo(ChronoUnit.DAYS) }.distinct())
    }

    fun getProgramDetails(programId: String, eventId: String): Observable<ProgramQuery.Data> = query {
        val row = backend.need("sessions", programId)
        val exhibitors = row.strings("exhibitorIds").map { ProgramQuery.ExhibitorList(exhibitorInfo(backend, backend.need("exhibitors", it), eventId)) }
        ProgramQuery.Data(ProgramQuery.Program(backend.programInfo(row), ProgramQuery.WithEvent(exhibitors).takeIf { row.str("eventId") == eventId }))
    }

    fun getProgramSpeakers(eventId: String, programId: String, pagination: Core_CursorPaginationInput): Observable<ApiResponse<BasicEventPersonInfo>> =
        query { window(users(backend.need("sessions", programId).strings("speakerIds")), pagination, backend::personInfo) }

    fun getProgramAttendees(programId: String, pagination: Core_CursorPaginationInput, eventId: String): Observable<ApiResponse<BasicEventPersonInfo>> =
        query { window(users(backend.need("sessions", programId).strings("attendeeIds")), pagination, backend::personInfo) }

    fun getProgramLinkedPlannings(programId: String, after: String?, eventId: String): Observable<ApiResponse<ProgramBasicInfo>> =
        query { page(backend.need("sessions", programId).strings("linkedIds").map { backend.need("sessions", it) }, 20, after, backend::programInfo) }

    fun getPlannings(eventId: String, after: String?): Observable<ApiResponse<ProgramBasicInfo>> =
        query { page(backend.sessionsOf(eventId), 20, after, backend::programInfo) }

    /** The event's live-streamed sessions that end after [after]. */
    fun getProgramPlaylist(viewId: String, after: ZonedDateTime, eventId: String): Observable<List<ProgramBasicInfo>> = query {
        backend.eventOfView(viewId)
        backend.sessionsOf(eventId).filter { it.str("liveStreamId") != null && it.zoned("endDate")!! > after }.map(backend::programInfo)
    }

    fun getExhibitorLinkedExhibitors(exhibitorId: String, after: String?, search: String?, eventId: String): Observable<ApiResponse<BasicEventExhibitorInfo>> = query {
        val rows = backend.need("exhibitors", exhibitorId).strings("linkedExhibitorIds").map { backend.need("exhibitors", it) }
            .filter { search == null || it.str("name")!!.contains(search, ignoreCase = true) }
        page(rows, 20, after) { exhibitorInfo(backend, it, eventId) }
    }

    fun getExhibitorCount(exhibitorId: String, eventId: String): Observable<ExhibitorCountQuery.Data> = query {
        val row = backend.need("exhibitors", exhibitorId)
        ExhibitorCountQuery.Data(row.strings("peopleIds").size, row.strings("productIds").size, backend.sessionsOf(eventId).count { exhibitorId in it.strings("exhibitorIds") })
    }

    fun getExhibitorPeople(exhibitorId: String, eventId: String, after: String?, limit: Int): Observable<ApiResponse<BasicEventPersonInfo>> =
        query { page(users(backend.need("exhibitors", exhibitorId).strings("peopleIds")), limit, after, backend::personInfo) }

    /** The people of the view's event who are online now. */
    fun getOnlinePeople(viewId: String, after: String?, first: Int): Observable<ApiResponse<BasicEventPersonInfo>> = query {
        val eventId = backend.eventOfView(viewId).str("id")
        page(backend.rows("users").filter { it.bool("online") && eventId in it.strings("eventIds") }, first, after, backend::personInfo)
    }

    /** The event's products the user has not bookmarked, matching the search. */
    fun getProductRecommendations(
        viewId: String, pagination: Core_CursorPaginationInput, filter: Core_EventProductsQueryFilterInput?, eventId: String
    ): Observable<ApiResponse<ProductBasicInfo>> = query {
        val me = backend.signedInUserId
        val communityId = event(eventId).str("communityId")!!
        val exhibitors = backend.rows("exhibitors").filter { it.str("eventId") == eventId }.map { it.str("id") }
        val search = filter?.search?.value()
        val rows = backend.rows("products").filter {
            it.str("exhibitorId") in exhibitors && me !in it.strings("bookmarkedBy") && (search == null || it.str("name")!!.contains(search, ignoreCase = true))
        }
        window(rows, pagination) {
            ProductBasicInfo(it.str("id")!!, it.str("name")!!, it.str("category")?.let(ProductBasicInfo::Category), it.str("description"), it.str("imageUrl"), ProductBasicInfo.Community(communityId), false)
        }
    }

    fun getSessionForms(sessionId: String, after: String?): Observable<ApiResponse<SessionFormsQuery.Form>> = query {
        val me = backend.signedInUserId
        page(backend.rows("forms").filter { it.str("sessionId") == sessionId }, 20, after) { form ->
            SessionFormsQuery.Form(
                form.str("id")!!, form.str("title")!!,
                form.getAsJsonArray("fields").map { it.asJsonObject.let { f -> SessionFormsQuery.Field(f.str("id")!!, f.str("label")!!) } },
                backend.rows("formReplies").any { it.str("formId") == form.str("id") && it.str("userId") == me }
            )
        }
    }

    /** Keeps the user's answers; each must name a field of the form. */
    fun addReplyToForm(input: Core_AddReplyToFormInput): Completable = mutation {
        val me = backend.self().str("id")
        val fields = backend.need("forms", input.formId).getAsJsonArray("fields").map { it.asJsonObject.str("id") }
        input.replies.firstOrNull { it.fieldId !in fields }?.let { throw BackendException("No field ${it.fieldId}") }
        backend.insert("formReplies", JsonObject().apply {
            addProperty("formId", input.formId); addProperty("userId", me)
            add("answers", JsonObject().also { a -> input.replies.forEach { a.addProperty(it.fieldId, it.value) } })
        })
    }

    /** The user's agenda of the event as iCalendar text. */
    fun exportCalendar(eventId: String, input: Core_ExportEventAgendaAsICalendarInput): Observable<String> = query {
        val me = backend.self().str("id")
        fun vevent(id: String?, title: String?, row: JsonObject) = "BEGIN:VEVENT\r\nUID:$id\r\nSUMMARY:$title\r\n" +
            "DTSTART:${ical.format(row.zoned("startDate"))}\r\nDTEND:${ical.format(row.zoned("endDate"))}\r\nEND:VEVENT\r\n"
        val sessions = backend.sessionsOf(eventId).filter { input.includeProgram.value() == true && me in it.strings("bookmarkedBy") }
        val meetings = backend.myMeetings(eventId).filter {
            if (it.str("status") == "CONFIRMED") input.includeConfirmedMeetings.value() == true else it.str("status") == "PENDING" && input.includePendingMeetings.value() == true
        }
        "BEGIN:VCALENDAR\r\nVERSION:2.0\r\n" + (sessions + meetings).joinToString("") { vevent(it.str("id"), it.str("title"), it) } + "END:VCALENDAR\r\n"
    }

    private val ical = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'").withZone(ZoneOffset.UTC)

    /** The community's events in [filter]'s status, by start date; events the user hid are left out. */
    fun getEventsByCommunity(communityId: String, after: String?, filter: Core_EventsFilterInput, sort: Core_SortOrderEnum): Observable<ApiResponse<EventBasicInfo>> =
        query {
            val rows = communityEvents(communityId).filter { filter.status.value()?.name?.let { s -> it.str("status") == s } != false }
            page(if (sort == Core_SortOrderEnum.DESC) rows.reversed() else rows, 20, after, backend::eventBasicInfo)
        }

    fun getEventsByCommunityPage(communityId: String, after: String?): Observable<ApiResponse<EventBasicInfo>> =
        query { page(communityEvents(communityId), 20, after, backend::eventBasicInfo) }

    private fun communityEvents(communityId: String): List<JsonObject> {
        val hidden = backend.signedInUserId?.let { backend.need("users", it).strings("hiddenEventIds") }.orEmpty()
        return backend.rows("events").filter { it.str("communityId") == communityId && it.str("id") !in hidden }.sortedBy { it.str("startDate") }
    }

    fun setEventVisibility(eventId: String, isVisible: Boolean): Completable = mutation {
        val user = backend.self()
        val hidden = user.getAsJsonArray("hiddenEventIds") ?: JsonArray().also { user.add("hiddenEventIds", it) }
        hidden.remove(JsonPrimitive(event(eventId).str("id")))
        if (!isVisible) hidden.add(eventId)
    }

    fun getMySchedule(eventId: String): Observable<MyScheduleQuery.Data> = query {
        val me = backend.self().str("id")
        MyScheduleQuery.Data(
            backend.sessionsOf(eventId).filter { me in it.strings("bookmarkedBy") }.map(backend::programInfo),
            backend.myMeetings(eventId).map(backend::meetingFragment)
        )
    }

    /** Flips the user's bookmark of the session. */
    fun toggleBookmarkProgram(programId: String, eventId: String): Single<ToggleBookmarkProgramMutation.Data> = single {
        val me = backend.self().str("id")
        val row = backend.need("sessions", programId)
        val by = row.getAsJsonArray("bookmarkedBy") ?: JsonArray().also { row.add("bookmarkedBy", it) }
        if (!by.remove(JsonPrimitive(me))) by.add(me)
        ToggleBookmarkProgramMutation.Data(ToggleBookmarkProgramMutation.Planning(backend.programInfo(row)))
    }

    /** The event's sessions among [planningIds] (the sessions a chat channel is linked to). */
    fun getPlannings(planningIds: List<String>, eventId: String): Observable<List<ProgramBasicInfo>> =
        query { backend.sessionsOf(eventId).filter { it.str("id") in planningIds }.map(backend::programInfo) }

    fun getSelf(): Observable<SelfQuery.Data> = query {
        backend.self().let { SelfQuery.Data(SelfQuery.Me(it.str("id")!!, it.str("firstName")!!, it.str("lastName")!!, it.str("email"), it.str("jobTitle"), it.str("organization"))) }
    }

    fun getSettings(): Observable<UserSettingsQuery.Data> = query {
        val me = backend.self()
        UserSettingsQuery.Data(
            UserSettingsQuery.MyExhibitors(me.strings("exhibitorIds").map { UserSettingsQuery.Node(it) }),
            UserSettingsQuery.Events(me.strings("eventIds").map { UserSettingsQuery.Node(it) }),
            UserSettingsQuery.Language(UserSettingsQuery.User(UserSettingsQuery.OnCore_SelfUser(me.str("language")?.let(Core_LanguageEnum::safeValueOf))))
        )
    }

    /** Sends the user's pushes to the device token [token] of app [bundleId]. */
    fun registerFcmToken(token: String, bundleId: String): Completable = mutation {
        val me = backend.self().str("id")
        backend.remove("fcmTokens", token)
        backend.insert("fcmTokens", JsonObject().apply { addProperty("id", token); addProperty("userId", me); addProperty("bundleId", bundleId) })
    }

    fun unregisterFcmToken(token: String): Completable = mutation { backend.remove("fcmTokens", token) }

    fun fetchUnreadCount(): Single<Int> = single { backend.self().int("unreadCount") }
}
