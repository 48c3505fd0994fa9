/*
 * Hands out RxJava's shared io, computation, single-thread and Android main-thread schedulers; the
 * members are open so a subclass can return others.
 */
package scheduler

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/** The Rx schedulers the repositories run their work on. */
open class SchedulerProvider @Inject constructor() {
    open val ioScheduler: Scheduler get() = Schedulers.io()
    open val computationScheduler: Scheduler get() = Schedulers.computation()
    /**
     * Schedulers.single runs all its work on one shared thread, in submission order.
     */
    open val backgroundScheduler: Scheduler get() = Schedulers.single()
    open val mainScheduler: Scheduler get() = AndroidSchedulers.mainThread()
}
