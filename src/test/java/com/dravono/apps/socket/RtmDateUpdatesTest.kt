/*
 * Drives the realtime date-update repositories end to end against an in-process Backend behind
 * RealtimeServer and RtmService. The factories receive lambdas that each build a helper over the
 * one shared service. The repositories expose Flows, which a helper collects on the Unconfined
 * dispatcher into plain lists. Backend.reschedule pushes a change, and the main looper is drained
 * before asserting so delivery has run.
 */
package com.dravono.apps.socket

import android.os.Looper
import backend.Backend
import backend.RealtimeServer
import com.dravono.apps.socket.repositories.LiveStreamRtmRepositoryFactory
import com.dravono.apps.socket.repositories.RoundTableRtmRepositoryFactory
import com.dravono.apps.socket.repositories.SessionRtmRepositoryFactory
import com.dravono.apps.socket.service.RtmService
import com.dravono.apps.socket.service.RtmSubscribeService
import com.dravono.apps.socket.service.ServiceStateProvider
import com.dravono.apps.socket.service.UuidGenerator
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import parser.PayloadParser
import scheduler.SchedulerProvider
import updates.LiveStreamDateUpdate
import updates.RoundTableDateUpdate
import updates.SessionDateUpdate

@RunWith(RobolectricTestRunner::class)
class RtmDateUpdatesTest {
    private val backend = Backend()
    private val service = RtmService(RealtimeServer(backend))
    private val subscribe = { RtmSubscribeService(service) }
    private val uuids = { UuidGenerator() }
    private val parser = { PayloadParser() }
    private val state = { ServiceStateProvider(service) }
    private val schedulers = { SchedulerProvider() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Unconfined starts collecting at once on this thread, and the returned Job lets a test stop
     * collection.
     */
    private fun <T> collect(flow: Flow<T>, into: MutableList<T>) =
        CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { into += it } }
    private fun date(text: String) = ZonedDateTime.parse(text)

    @Test
    fun sessionDateChangesReachTheCollectorUntilItStops() {
        service.connect()
        val repository = SessionRtmRepositoryFactory.create(subscribe, uuids, parser, state, schedulers).get()
        val updates = mutableListOf<SessionDateUpdate>()
        val job = collect(repository.observeSessionDateUpdates("ses-1"), updates)
        idle()

        // The update for another session is filtered out; only ses-1 reaches the list.
        backend.reschedule("session", "ses-2", "2026-06-10T12:00:00Z", null)
        backend.reschedule("session", "ses-1", "2026-06-10T09:15:00Z", null)
        idle()
        // After cancel, the 09:30 change is not collected, so the list holds a single update.
        job.cancel()
        backend.reschedule("session", "ses-1", "2026-06-10T09:30:00Z", null)
        idle()

        // reschedule was given a null end, and the update still carries an end of 10:00.
        assertEquals(listOf(SessionDateUpdate("ses-1", date("2026-06-10T09:15:00Z"), date("2026-06-10T10:00:00Z"))), updates)
    }

    @Test
    fun subscriptionsMadeOfflineAreSentOnceConnected() {
        val roundTables = RoundTableRtmRepositoryFactory.create(subscribe, uuids, parser, state, schedulers).get()
        val streams = LiveStreamRtmRepositoryFactory.create(subscribe, uuids, parser, state, schedulers).get()
        val roundTableUpdates = mutableListOf<RoundTableDateUpdate>()
        val streamUpdates = mutableListOf<LiveStreamDateUpdate>()
        // Both subscriptions start before the service connects.
        collect(roundTables.observeRoundTableDateUpdates("rt-1"), roundTableUpdates)
        collect(streams.observeStreamDateUpdates("ls-1"), streamUpdates)
        idle()
        backend.reschedule("roundTable", "rt-1", null, "2026-06-10T11:45:00Z")
        idle()
        // A change made while offline is not delivered, and it is not replayed after connecting
        // either.
        assertEquals(emptyList<RoundTableDateUpdate>(), roundTableUpdates)

        // Connecting sends the subscriptions made earlier, so changes after this point arrive.
        service.connect()
        idle()
        backend.reschedule("roundTable", "rt-1", null, "2026-06-10T12:00:00Z")
        backend.reschedule("liveStream", "ls-1", "2026-06-10T09:05:00Z", null)
        idle()

        // The round table keeps its 10:30 start beside the new 12:00 end, and the stream gets its
        // 09:05 start with a 10:00 end.
        assertEquals(listOf(RoundTableDateUpdate("rt-1", date("2026-06-10T10:30:00Z"), date("2026-06-10T12:00:00Z"))), roundTableUpdates)
        assertEquals(listOf(LiveStreamDateUpdate("ls-1", date("2026-06-10T09:05:00Z"), date("2026-06-10T10:00:00Z"))), streamUpdates)
    }
}
