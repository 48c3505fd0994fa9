/*
 * Builds a NotificationRepository by hand on the Backend, with io work on the trampoline scheduler
 * and computation work on a TestScheduler. Polling of the unseen count therefore advances only
 * when the test moves the virtual clock. Tests subscribe to the count, trigger the clock, and then
 * page, decline or dismiss requests. They check what the count and removed-id streams recorded.
 * Notifications come from a cache unless the cache is ignored, and they need a signed-in Backend.
 */
package com.dravono.apps.core.data

import com.dravono.apps.core.data.graphql.CoreApiClient
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import notifications.NotificationDataConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import persistence.DatabaseManager
import requests.ConnectionRequestConverter
import requests.MeetingRequestConverter
import scheduler.SchedulerProvider

@RunWith(RobolectricTestRunner::class)
class NotificationRepositoryTest : TestGraph() {
    private val clock = TestScheduler()
    private val client = CoreApiClient(backend)
    private val repository by lazy {
        NotificationRepository(
            client, DatabaseManager(),
            object : SchedulerProvider() {
                override val ioScheduler: Scheduler get() = Schedulers.trampoline()
                // Timed work on computation waits for triggerActions or advanceTimeBy. Trampoline
                // runs io work at once on the calling thread.
                override val computationScheduler: Scheduler get() = clock
            },
            NotificationDataConverter(), MeetingRequestConverter(), ConnectionRequestConverter()
        )
    }

    @Test
    fun requestsArePagedAndDeclinedOnesAreReportedAndLeaveTheCount() {
        backend.signIn("ada@leap.test", "harbour")
        val counts = repository.getUnseenCount().test()
        // triggerActions runs the work due at virtual time zero, taking the count from its initial
        // 0 to 3.
        clock.triggerActions()
        val removed = repository.observeRemovedRequestIds().test()

        // With a page size of 1 the first page holds one request and reports a next page, and its
        // endCursor fetches the second.
        val first = repository.getConnectionRequests(1, null).blockingFirst()
        assertEquals(listOf("Di Park"), first.items.map { it.senderName })
        assertTrue(first.hasNextPage)
        val second = repository.getConnectionRequests(1, first.endCursor).blockingFirst()
        assertEquals(listOf("rq-2"), second.items.map { it.id })
        assertFalse(second.hasNextPage)
        assertEquals("m-2", repository.getMeetingRequests(10, null).blockingFirst().items.single().meetingId)

        // Expected count trace 0, 3, 1, 0: it starts at 0 and the first poll reads 3. After rq-2
        // is declined and rq-3 dismissed, the poll 30 s later reads 1. resetUnseenCount then sets
        // 0.
        repository.declineRequest("rq-2").blockingAwait()
        repository.dismissRequests("rq-3").blockingAwait()
        // A declined request no longer has a status, so the lookup fails.
        repository.getRequestStatus("rq-2").test().assertError(RuntimeException::class.java)
        clock.advanceTimeBy(30, TimeUnit.SECONDS)
        repository.resetUnseenCount()

        removed.assertValues("rq-2", "rq-3")
        counts.assertValues(0, 3, 1, 0)
    }

    @Test
    fun countKeepsItsValueWhileOfflineAndPollingResumes() {
        backend.signIn("ada@leap.test", "harbour")
        val counts = repository.getUnseenCount().test()
        clock.triggerActions()
        backend.online = false
        // While the Backend is offline the poll at 30 s emits nothing and the count stays 3. The
        // next poll, after going online and declining rq-1, reports 2.
        clock.advanceTimeBy(30, TimeUnit.SECONDS)
        backend.online = true
        repository.declineRequest("rq-1").blockingAwait()
        clock.advanceTimeBy(30, TimeUnit.SECONDS)
        counts.assertValues(0, 3, 2)
    }

    @Test
    fun notificationsComeFromTheCacheUnlessIgnoredAndNeedASignedInUser() {
        // Without a signed-in Backend even a cached read fails.
        repository.getNotifications(null, ignoreCache = false).test().assertError(RuntimeException::class.java)
        backend.signIn("ada@leap.test", "harbour")
        val page = repository.getNotifications(null, ignoreCache = false).blockingFirst()
        assertEquals(listOf("n-2", "n-1"), page.notifications.map { it.id })

        backend.remove("notifications", "n-2")
        // After n-2 is removed on the Backend, a cached read still returns the earlier page
        // unchanged. Only ignoreCache = true shows the removal.
        assertEquals(page, repository.getNotifications(null, ignoreCache = false).blockingFirst())
        assertEquals(listOf("n-1"), repository.getNotifications(null, ignoreCache = true).blockingFirst().notifications.map { it.id })
    }
}
