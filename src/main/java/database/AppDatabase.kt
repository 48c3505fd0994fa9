package database

import com.dravono.apps.core.data.db.room.NonPurgeableDatabase
import com.dravono.apps.core.data.db.room.model.event.Event
import entities.OfflineScan
import entities.ScannedConnection
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import com.dravono.apps.core.data.db.room.AppDatabase as RoomAppDatabase

/** The app's storage: the purgeable Room database and the one that outlives sign-out. */
class AppDatabase(private val room: RoomAppDatabase, private val nonPurgeable: NonPurgeableDatabase) {

    /** Empties the purgeable database, off the caller's thread (Room refuses the main one), and waits; offline scans stay. */
    fun clearAllTables() = Completable.fromAction(room::clearAllTables).subscribeOn(Schedulers.io()).blockingAwait()

    fun getEventsPage(limit: Int): Flowable<List<Event>> = room.eventDao().getPage(limit).take(1)
    fun getAllEvents(): Flowable<Event> = room.eventDao().getAll().take(1).flatMapIterable { it }
    fun getEvent(id: String): Single<Event> = room.eventDao().get(id).toSingle()
    fun getEventForUpdate(id: String): Maybe<Event> = room.eventDao().get(id)
    fun upsertEvent(event: Event): Completable = room.eventDao().upsert(event)

    fun saveScan(scan: OfflineScan): Completable = saveScanAndGetId(scan).ignoreElement()
    fun saveScanAndGetId(scan: OfflineScan): Single<Long> = nonPurgeable.offlineScanDao().insert(scan)
    fun clearScans(): Completable = nonPurgeable.offlineScanDao().deleteAll()
    fun observeScans(): Single<List<OfflineScan>> = nonPurgeable.offlineScanDao().getAll()
    fun observeScanList(): Flowable<List<OfflineScan>> = nonPurgeable.offlineScanDao().observeAll()
    fun observeUsers(): Single<List<ScannedConnection>> = nonPurgeable.scannedConnectionDao().getAll()
    fun getScanByContent(content: String, eventId: String?, userId: String?, type: String?, after: Long?): Maybe<OfflineScan> =
        nonPurgeable.offlineScanDao().getByContent(content, eventId, userId, type, after)
    fun countScansForUser(user: ScannedConnection): Single<Long> = nonPurgeable.offlineScanDao().countForUser(user.userId)
}
