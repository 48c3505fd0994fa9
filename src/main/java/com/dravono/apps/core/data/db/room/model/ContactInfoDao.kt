package com.dravono.apps.core.data.db.room.model

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.rxjava3.core.Completable

@Dao
interface ContactInfoDao {
    @Query("DELETE FROM ContactInfo")
    fun deleteAll(): Completable
}
