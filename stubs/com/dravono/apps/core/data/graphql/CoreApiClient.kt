// Stand-in for the event platform's core GraphQL API client: each call answers from the in-memory
// backend.Backend store and each mutation changes it.
package com.dravono.apps.core.data.graphql

import backend.Backend
import backend.BackendException
import backend.bool
import backend.str
import backend.strings
import backend.meetingFragment
import backend.meetingWithConflicts
import backend.myMeetings
import com.dravono.apps.android.coreapi.ApplicationConfigQuery
import com.dravono.apps.android.coreapi.JoinRoundtableMutation
import com.dravono.apps.android.coreapi.MeetingDetailsQuery
import com.dravono.apps.android.coreapi.MyMeetingsQuery
import com.dravono.apps.android.coreapi.fragment.HostMeeting
import com.dravono.apps.android.coreapi.NotificationsQuery
import com.dravono.apps.android.coreapi.fragment.RequestInfo
import com.dravono.apps.core.data.model.ApiResponse
import com.google.gson.JsonObject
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

    fun acceptRequest(requestId: String): Completable = mutation {
        setRequestStatus(requestId, "ACCEPTED")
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
}
