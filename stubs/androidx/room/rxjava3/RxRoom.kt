// Stand-in for androidx.room:room-rxjava3 (not served by the registry): the members that Room's generated
// DAO code calls. Queries run on the database's query executor; observable queries run again whenever
// the InvalidationTracker reports a change to one of their tables.
package androidx.room.rxjava3

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Callable

object RxRoom {
    @JvmStatic
    fun <T : Any> createFlowable(db: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, callable: Callable<T?>): Flowable<T> =
        createObservable(db, inTransaction, tableNames, callable).toFlowable(BackpressureStrategy.LATEST)

    @JvmStatic
    fun <T : Any> createObservable(db: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, callable: Callable<T?>): Observable<T> {
        val scheduler = Schedulers.from(if (inTransaction) db.transactionExecutor else db.queryExecutor)
        return Observable.create<Unit> { emitter ->
            val observer = object : InvalidationTracker.Observer(tableNames) {
                override fun onInvalidated(tables: Set<String>) = emitter.onNext(Unit)
            }
            db.invalidationTracker.addObserver(observer)
            emitter.setCancellable { db.invalidationTracker.removeObserver(observer) }
            emitter.onNext(Unit)
        }.subscribeOn(scheduler).unsubscribeOn(scheduler).observeOn(scheduler)
            .concatMapMaybe { Maybe.fromCallable(callable) }
    }

    @JvmStatic
    fun <T : Any> createSingle(callable: Callable<out T?>): Single<T> = Single.create { emitter ->
        try {
            // In this stub a null result fails here with EmptyResultSetException, whereas in Room
            // the generated callable throws that exception itself and createSingle only passes it
            // on.
            emitter.onSuccess(callable.call() ?: throw EmptyResultSetException("Query returned empty result set"))
        } catch (e: Exception) {
            emitter.tryOnError(e)
        }
    }
}

class EmptyResultSetException(message: String) : RuntimeException(message)
