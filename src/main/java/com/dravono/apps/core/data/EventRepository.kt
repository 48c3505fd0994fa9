package com.dravono.apps.core.data

import androidx.collection.LruCache
import com.dravono.apps.core.data.db.room.model.event.Event
import com.dravono.apps.core.di.AppSingleton
import database.AppDatabase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import scheduler.SchedulerProvider
import javax.inject.Inject

@AppSingleton
class EventRepository @Inject constructor(
    private val db: AppDatabase,
    private val schedulerProvider: SchedulerProvider
) {
    private val eventCache = LruCache<String, Event>(100)

    init {
        // Fill the cache with the events stored in the database
        Flowable.concat(
            db.getEventsPage(100).flatMap { Flowable.fromIterable(it) },
            db.getAllEvents()
        )
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = { Logger.d(it, "Error loading events from database") },
                onNext = { eventCache.put(it.id, it) }
            )
    }

    /**
     * Returns what is cached now; the refresh started here lands later, so a first call may return
     * null.
     */
    fun getCachedEvent(eventId: String): Event? {
        refreshEvent(eventId)
        return eventCache.get(eventId)
    }

    fun refreshEvent(eventId: String) {
        fetchEvent(eventId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = { Logger.d(it, "Error loading event: $eventId") })
    }

    /**
     * Every successful load overwrites the cache entry.
     */
    fun fetchEvent(eventId: String) =
        db.getEvent(eventId).doOnSuccess {
            eventCache.put(eventId, it)
        }

    /** Keeps the settings of the cached events (the ones changed on this device) in the database. */
    fun applySettings(): Completable = Completable.concat(eventCache.snapshot().values.map(db::upsertEvent))

    /** Drops the cached events' unsaved settings: the cache is filled again from the database. */
    fun discardChanges(): Completable =
        db.getAllEvents().doOnSubscribe { eventCache.evictAll() }.doOnNext { eventCache.put(it.id, it) }.ignoreElements()

    companion object
}
