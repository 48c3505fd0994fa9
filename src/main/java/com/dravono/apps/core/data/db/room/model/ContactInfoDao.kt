/*
 * Room DAO for the ContactInfo rows, keyed by contactId. Each call returns an RxJava source that
 * touches the database only once it is subscribed. ContactInfoWorker reads every row with getAll,
 * then deletes each row by contactId after sending it.
 */
package com.dravono.apps.core.data.db.room.model

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import entities.ContactInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

@Dao
interface ContactInfoDao {
    @Query("DELETE FROM ContactInfo")
    fun deleteAll(): Completable

    /**
     * Completes empty when no row has that contactId.
     */
    @Query("SELECT * FROM ContactInfo WHERE contactId = :contactId")
    fun get(contactId: String): Maybe<ContactInfo>

    @Upsert
    fun upsert(info: ContactInfo): Completable

    @Query("SELECT * FROM ContactInfo")
    fun getAll(): Single<List<ContactInfo>>

    @Query("DELETE FROM ContactInfo WHERE contactId = :contactId")
    fun delete(contactId: String): Completable
}
