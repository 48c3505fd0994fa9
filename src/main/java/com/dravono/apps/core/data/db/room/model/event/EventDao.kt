/*
 * Room DAO for cached events; the Flowable reads emit again whenever the events table changes,
 * while get reads once.
 */
package com.dravono.apps.core.data.db.room.model.event

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe

@Dao
interface EventDao {
    /**
     * With no ORDER BY, SQLite decides which rows make up the limit.
     */
    @Query("SELECT * FROM events LIMIT :limit")
    fun getPage(limit: Int): Flowable<List<Event>>

    @Query("SELECT * FROM events")
    fun getAll(): Flowable<List<Event>>

    /**
     * Completes empty when the id isn't cached.
     */
    @Query("SELECT * FROM events WHERE id = :id")
    fun get(id: String): Maybe<Event>

    @Upsert
    fun upsert(event: Event): Completable

    @Query("DELETE FROM events")
    fun deleteAll(): Completable
}
