/*
 * Declares the Room database that holds contacts, tags, contact-tag join rows, contact info and
 * events. It exposes one DAO per table, plus one call that clears all five tables.
 */
package com.dravono.apps.core.data.db.room

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dravono.apps.core.data.db.room.model.ContactInfoDao
import com.dravono.apps.core.data.db.room.model.contacts.ContactDao
import com.dravono.apps.core.data.db.room.model.contacts.ContactTagDao
import com.dravono.apps.core.data.db.room.model.contacts.ContactTagJoinDao
import com.dravono.apps.core.data.db.room.model.event.Event
import com.dravono.apps.core.data.db.room.model.event.EventDao
import contact.Contact
import contact.ContactTag
import contact.ContactTagJoin
import dbsupport.DbTypeConverters
import dbsupport.Migration6To7Spec
import entities.ContactInfo
import io.reactivex.rxjava3.core.Completable

/**
 * Schema version 7. Room upgrades a version 6 file to 7 automatically, using Migration6To7Spec for
 * the changes it cannot infer.
 */
@Database(
    entities = arrayOf(
        Contact::class,
        ContactTag::class,
        ContactTagJoin::class,
        ContactInfo::class,
        Event::class
    ),
    version = 7,
    autoMigrations = [
        AutoMigration(from = 6, to = 7, spec = Migration6To7Spec::class)
    ]
)
@TypeConverters(DbTypeConverters::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Completable.merge starts all five deletes together and completes once every one has
     * completed. If any delete fails, the merged result fails.
     */
    fun deleteAllData(): Completable = Completable.merge(
        listOf(
            contactDao().deleteAll(),
            contactTagDao().deleteAll(),
            contactTagJoinDao().deleteAll(),
            contactInfoDao().deleteAll(),
            eventDao().deleteAll()
        )
    )

    abstract fun contactDao(): ContactDao
    abstract fun contactTagDao(): ContactTagDao
    abstract fun contactTagJoinDao(): ContactTagJoinDao
    abstract fun contactInfoDao(): ContactInfoDao
    abstract fun eventDao(): EventDao
}
