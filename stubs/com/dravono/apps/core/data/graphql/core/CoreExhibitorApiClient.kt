// Stand-in for the event platform's exhibitor API client: answers from the in-memory backend.Backend store.
package com.dravono.apps.core.data.graphql.core

import backend.Backend
import backend.str
import backend.strings
import com.dravono.apps.android.coreapi.fragment.BasicEventExhibitorInfo
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorWithEvent
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Single

class CoreExhibitorApiClient(private val backend: Backend) {

    /** The exhibitor with its booth and bookmark in [eventId]; no event part when it doesn't exhibit there. */
    fun getExhibitor(exhibitorId: String, eventId: String): Single<BasicEventExhibitorInfo> = Single.fromCallable {
        backend.check()
        exhibitorInfo(backend, backend.need("exhibitors", exhibitorId), eventId)
    }

    /** Flips the signed-in user's bookmark of the exhibitor; answers whether it is bookmarked now. */
    fun bookmarkExhibitor(exhibitorId: String): Single<Boolean> = Single.fromCallable {
        val userId = backend.self().str("id")!!
        val row = backend.need("exhibitors", exhibitorId)
        val by = row.getAsJsonArray("bookmarkedBy") ?: com.google.gson.JsonArray().also { row.add("bookmarkedBy", it) }
        val index = by.indexOfFirst { it.asString == userId }
        if (index >= 0) by.remove(index) else by.add(userId)
        index < 0
    }
}

internal fun exhibitorInfo(backend: Backend, row: JsonObject, eventId: String): BasicEventExhibitorInfo {
    val bookmarked = backend.signedInUserId in row.strings("bookmarkedBy")
    val event = backend.row("events", row.str("eventId") ?: "")
    val info = BasicExhibitorInfo(
        row.str("id")!!, row.str("name")!!, row.str("description"), row.str("type"), row.str("logoUrl"),
        row.str("bannerUrl")?.let { BasicExhibitorInfo.Banner(it) }, BasicExhibitorInfo.Community(event?.str("communityId") ?: ""),
        row.str("group")?.let { BasicExhibitorInfo.GroupBy(it) }, bookmarked,
    )
    val booths = listOfNotNull(row.str("locationId")?.let { backend.row("locations", it)?.str("name") }).map { BasicExhibitorWithEvent.Booth(it) }
    val withEvent = if (row.str("eventId") == eventId) BasicEventExhibitorInfo.WithEvent(BasicExhibitorWithEvent(booths, bookmarked)) else null
    return BasicEventExhibitorInfo(info, withEvent)
}
