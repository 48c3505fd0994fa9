/*
 * Declares a second Room database, separate from AppDatabase, for offline scans and scanned
 * connections, with one DAO each. AppDatabase.deleteAllData never touches these tables.
 */
package com.dravono.apps.core.data.db.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dravono.apps.core.data.db.room.model.OfflineScanDao
import dbsupport.DbTypeConverters
import entities.OfflineScan
import entities.ScannedConnection

@Database(
    entities = [
        OfflineScan::class,
        ScannedConnection::class
    ],
    version = 7
)
@TypeConverters(DbTypeConverters::class)
abstract class NonPurgeableDatabase : RoomDatabase() {
    abstract fun offlineScanDao(): OfflineScanDao
    abstract fun scannedConnectionDao(): ScannedConnectionDao
}
