/*
 * Exercises the scanned-connection DAO of the non-purgeable database, and checks that wiping the
 * app's Room database leaves those scans. Every DAO call is subscribed on io and blocked on,
 * because Room refuses queries on the main thread by default.
 */
package com.dravono.apps.core.data.db

import androidx.test.core.app.ApplicationProvider
import com.dravono.apps.android.leap.LeapApplication
import entities.ScannedConnection
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomDatabasesTest {

    private val graph = ApplicationProvider.getApplicationContext<LeapApplication>().graph

    @Test
    fun scannedConnectionsAreInsertedReplacedListedAndDeleted() {
        val dao = graph.nonPurgeableDatabase.scannedConnectionDao()
        dao.insert(ScannedConnection("u1", "Ada", "Lovelace", "Engines")).subscribeOn(Schedulers.io()).blockingGet()
        dao.insert(ScannedConnection("u2", "Alan", "Turing", null)).subscribeOn(Schedulers.io()).blockingGet()
        // Inserting u1 again with a new last name replaces the row, so the list then holds two
        // users and u1's last name is King.
        dao.insert(ScannedConnection("u1", "Ada", "King", "Engines")).subscribeOn(Schedulers.io()).blockingGet()

        // Sorting by userId makes the check independent of the order in which the DAO returns
        // rows.
        val all = dao.getAll().subscribeOn(Schedulers.io()).blockingGet().sortedBy { it.userId }
        assertEquals(listOf("King", "Turing"), all.map { it.lastName })

        dao.deleteAllScannedUsers().subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(0, dao.getAll().subscribeOn(Schedulers.io()).blockingGet().size)
    }

    @Test
    fun wipingTheAppDatabaseLeavesOfflineScans() {
        graph.nonPurgeableDatabase.scannedConnectionDao().insert(ScannedConnection("u3", "Grace", "Hopper", null))
            .subscribeOn(Schedulers.io()).blockingGet()
        // After deleteAllData completes, scanRepository must still observe the one scanned user.
        graph.roomDatabase.deleteAllData().subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(1, graph.scanRepository.observeUsers().subscribeOn(Schedulers.io()).blockingGet().size)
    }
}
