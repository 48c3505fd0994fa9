/*
 * Loads an exhibitor as seen from one event and toggles the user's exhibitor bookmark, both
 * through the exhibitor API client. getExhibitor returns the client's Single mapped through the
 * basic converter, so nothing is fetched until it is subscribed. bookmarkExhibitor is a suspend
 * call that waits for the client's Rx result on ioDispatcher.
 */
package com.dravono.apps.core.data.repository

import app.converters.ProductPage
import app.exhibitor.BasicExhibitorDataConverter
import app.exhibitor.ExhibitorData
import app.exhibitor.ExhibitorSlotData
import com.dravono.apps.core.data.graphql.CoreApiClient
import com.dravono.apps.core.data.graphql.core.CoreExhibitorApiClient
import com.dravono.apps.core.di.IoDispatcher
import exhibitor.BookmarkedExhibitorsResponseConverter
import exhibitor.ExhibitorListResponseConverter
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class ExhibitorRepository @Inject constructor(
    private val coreClient: CoreApiClient,
    private val coreExhibitorApiClient: CoreExhibitorApiClient,
    private val converter: ExhibitorSlotData,
    private val basicExhibitorDataConverter: BasicExhibitorDataConverter,
    private val exhibitorListResponseConverter: ExhibitorListResponseConverter,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val bookmarkedExhibitorsResponseConverter: BookmarkedExhibitorsResponseConverter,
    private val productsConnectionConverter: ProductPage,
) {
    /** The exhibitor as seen from [eventId]; without its booth and event bookmark when it doesn't exhibit there. */
    fun getExhibitor(exhibitorId: String, eventId: String): Single<ExhibitorData> =
        coreExhibitorApiClient.getExhibitor(exhibitorId, eventId).map { info ->
            info.withEvent?.let { basicExhibitorDataConverter.toExhibitorData(info.basicExhibitorInfo, it.basicExhibitorWithEvent, eventId) }
                ?: basicExhibitorDataConverter.toExhibitorDataWithoutEvent(info.basicExhibitorInfo, eventId)
        }

    /** Flips the signed-in user's bookmark of the exhibitor; answers the backend's new state. */
    suspend fun bookmarkExhibitor(exhibitorId: String, context: app.exhibitor.BookmarkContext): app.exhibitor.BookmarkState =
        kotlinx.coroutines.withContext(ioDispatcher) {
            // blockingGet holds an IO thread until the client answers, and an error it raises
            // leaves withContext as an exception. The result pairs the id and the caller's context
            // with the value returned.
            app.exhibitor.BookmarkState(exhibitorId, coreExhibitorApiClient.bookmarkExhibitor(exhibitorId).blockingGet(), context)
        }
}
