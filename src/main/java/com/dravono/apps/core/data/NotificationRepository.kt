package com.dravono.apps.core.data

import com.jakewharton.rxrelay3.BehaviorRelay
import com.dravono.apps.core.data.graphql.CoreApiClient
import com.dravono.apps.core.data.model.ApiResponse
import com.dravono.apps.core.di.AppSingleton
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import notifications.NotificationDataConverter
import notifications.NotificationItem
import persistence.DatabaseManager
import requests.ConnectionRequestConverter
import requests.ConnectionRequestModel
import requests.MeetingRequestConverter
import requests.MeetingRequestModel
import scheduler.SchedulerProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Repository responsible for managing the notification list and relative events.
 */
@AppSingleton
class NotificationRepository @Inject constructor(
    private val coreClient: CoreApiClient,
    private val db: DatabaseManager,
    private val schedulerProvider: SchedulerProvider,
    private val notificationDataConverter: NotificationDataConverter,
    private val meetingRequestConverter: MeetingRequestConverter,
    private val connectionRequestConverter: ConnectionRequestConverter
) {
    /**
     * Starts at 0 so every subscriber gets a value at once. New subscribers receive the latest
     * count rather than waiting for a refresh.
     */
    private val unseenCountRelay: BehaviorRelay<Int> = BehaviorRelay.createDefault(0)
    /**
     * LATEST keeps only the newest count for a slow consumer and drops the ones in between.
     */
    private val unseenCount: Flowable<Int> = unseenCountRelay.toFlowable(BackpressureStrategy.LATEST)
    /**
     * True from the moment a refresh starts until the callback in the chain below clears it. It
     * stops overlapping count requests.
     */
    @Volatile
    private var isRefreshing: Boolean = false
    private var refreshDisposable: Disposable? = null
    private var tickDisposable: Disposable? = null

    init {
        // Building the repository starts polling straight away; no call from outside is needed.
        startCounterPolling()
    }

    fun getRequestStatus(requestId: String): Completable {
        return coreClient.getRequestStatus(requestId)
    }

    /**
     * Retrieve meeting requests.
     * If afterCursor is passed then it will return the next results after it.
     */
    fun getMeetingRequests(count: Int, afterCursor: String?): Observable<ApiResponse<MeetingRequestModel>> {
        // A null cursor gives the first page. Each item in the page is converted and the paging
        // data is kept.
        return coreClient.getMeetingRequests(count, afterCursor)
            .map { response ->
                response.map { meetingRequest -> meetingRequestConverter.convert(meetingRequest) }
            }
    }

    /**
     * Retrieve contact connection requests.
     * If afterCursor is passed then it will return the next results after it.
     */
    fun getConnectionRequests(count: Int, afterCursor: String?): Observable<ApiResponse<ConnectionRequestModel>> {
        return coreClient.getConnectionRequests(count, afterCursor)
            .map { response ->
                response.map { connectionRequest -> connectionRequestConverter.convert(connectionRequest) }
            }
    }

    /**
     * Returns the notifications for the notification center.
     * If [afterCursor] is passed it will return results starting after that cursor.
     * [ignoreCache] tells the API whether to serve a cached result or make a new request.
     */
    fun getNotifications(afterCursor: String?, ignoreCache: Boolean): Observable<NotificationItem> {
        return coreClient.getNotifications(afterCursor, ignoreCache)
            .map {
                notificationDataConverter.convert(it)
            }
    }

    /**
     * Returns the current count of unseen connection & meeting requests sent by the API.
     */
    fun getUnseenCount(): Flowable<Int> {
        return unseenCount
    }

    /**
     * Dismiss a list of notifications by their id
     */
    fun dismissRequests(vararg ids: String): Completable {
        return coreClient.dismissRequests(*ids)
    }

    /**
     * Returns the IDs of requests that were removed or rejected on the server.
     */
    fun observeRemovedRequestIds(): Observable<String> {
        // Emits IDs from both streams as they arrive, with no de-duplication. An error from either
        // stream ends the merged stream.
        return Observable.merge(
            coreClient.observeRemovedRequests(),
            coreClient.observeRejectedRequests()
        )
    }

    /**
     * Non-blocking. Issues a request to update the unseen count.
     * If a request is in flight, subsequent calls to this function result in no-ops.
     */
    @Synchronized
    fun refreshUnseenCount() {
        // Skips the call while a request is in flight, so 30-second ticks do not pile up requests
        // when the network is slow.
        if (isRefreshing) {
            return
        }
        isRefreshing = true

        // Drops the old subscription before replacing it, so only one count request writes to the
        // relay.
        refreshDisposable?.dispose()
        refreshDisposable = coreClient.getNotificationCount()
            .subscribeOn(schedulerProvider.ioScheduler)
            .doFinally { isRefreshing = false }
            .subscribeBy(
                onError = { error -> Timber.d(error, "Error refreshing notification counter.") },
                onNext = { unseenCount ->
                    unseenCountRelay.accept(unseenCount)
                }
            )
    }

    /** Accepts the request with the given id. */
    fun acceptRequest(requestId: String): Completable {
        return coreClient.acceptRequest(requestId)
    }

    /**
     * Declines the request with the given id.
     */
    fun declineRequest(requestId: String): Completable {
        return coreClient.declineRequest(requestId)
    }

    /**
     * Non-blocking. Resets the notification count on the server and updates the unseen count.
     */
    fun resetUnseenCount() {
        // Pushes the count the server returns into the relay, so subscribers see it without
        // waiting for the next poll.
        coreClient.resetNotificationCount()
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = { error -> Timber.d(error, "Error resetting the counter") },
                onSuccess = { unseenCount ->
                    unseenCountRelay.accept(unseenCount)
                }
            )
    }

    // Refreshes the unseen count right away and then every 30 seconds.
    private fun startCounterPolling() {
        // The initial delay of 0 fires the first refresh at once, then one every 30000 ms (30 s).
        tickDisposable = Observable.interval(0L, 30000L, TimeUnit.MILLISECONDS,
            schedulerProvider.computationScheduler)
            .subscribeBy() {
                refreshUnseenCount()
            }
    }
}
