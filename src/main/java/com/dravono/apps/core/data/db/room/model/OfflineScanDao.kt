/*
 * Room DAO for scans saved on the device; both list queries return rows oldest first by scannedAt.
 */
package com.dravono.apps.core.data.db.room.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import entities.OfflineScan
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

@Dao
interface OfflineScanDao {
    /**
     * Emits the new row's rowid.
     */
    @Insert
    fun insert(scan: OfflineScan): Single<Long>

    @Query("SELECT * FROM OfflineScan ORDER BY scannedAt")
    fun getAll(): Single<List<OfflineScan>>

    /**
     * Emits the list again each time the table changes, while getAll reads it once.
     */
    @Query("SELECT * FROM OfflineScan ORDER BY scannedAt")
    fun observeAll(): Flowable<List<OfflineScan>>

    /** A null filter matches every row. */
    @Query(
        "SELECT * FROM OfflineScan WHERE content = :content AND (:eventId IS NULL OR eventId = :eventId) " +
            "AND (:userId IS NULL OR scannedUserId = :userId) AND (:type IS NULL OR type = :type) " +
            "AND (:after IS NULL OR scannedAt > :after) LIMIT 1"
    )
    /**
     * Content must match exactly, and each null filter is skipped. After is exclusive. At most one
     * row comes back, and since there is no ORDER BY it is whichever matching row SQLite finds
     * first.
     */
    fun getByContent(content: String, eventId: String?, userId: String?, type: String?, after: Long?): Maybe<OfflineScan>

    /**
     * Counts that user's scans across all events.
     */
    @Query("SELECT COUNT(*) FROM OfflineScan WHERE scannedUserId = :userId")
    fun countForUser(userId: String): Single<Long>

    @Query("DELETE FROM OfflineScan")
    fun deleteAll(): Completable
}
