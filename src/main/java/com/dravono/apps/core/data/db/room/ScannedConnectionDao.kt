/*
 * Reads, inserts and clears scannedconnection rows through Room as Rx types. An insert that
 * clashes on an existing key replaces that row, and its Single emits the new row id.
 */
package com.dravono.apps.core.data.db.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entities.ScannedConnection
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

@Dao
interface ScannedConnectionDao {
    @Query("SELECT * FROM scannedconnection")
    fun getAll(): Single<List<ScannedConnection>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: ScannedConnection): Single<Long>

    @Query("DELETE FROM scannedconnection")
    fun deleteAllScannedUsers(): Completable
}
