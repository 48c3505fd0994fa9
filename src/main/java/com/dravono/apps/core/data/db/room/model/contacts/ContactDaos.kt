/*
 * Three Room DAOs, each of which only empties one contact table, as a Completable that runs when
 * it is subscribed.
 */
package com.dravono.apps.core.data.db.room.model.contacts

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.rxjava3.core.Completable

@Dao
interface ContactDao {
    @Query("DELETE FROM Contact")
    fun deleteAll(): Completable
}

@Dao
interface ContactTagDao {
    @Query("DELETE FROM contact_tag")
    fun deleteAll(): Completable
}

@Dao
interface ContactTagJoinDao {
    @Query("DELETE FROM contact_tag_join")
    fun deleteAll(): Completable
}
