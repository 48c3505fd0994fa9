/*
 * Wraps every observer so that delivery is decided by comparing a shared version counter with what
 * each wrapper last saw and what any observer last handled.
 */
package events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** Who gets an event: every observer once, or only the first observer that sees it. */
enum class EventLiveDataConfig { EachObserver, PreferFirstObserver }

/**
 * A LiveData of one-off events: each value reaches an observer at most once, and is not replayed to an
 * observer that subscribes after it was handled.
 */
class EventLiveData<T>(private val config: EventLiveDataConfig = EventLiveDataConfig.EachObserver) : MutableLiveData<T>() {
    /**
     * Counts every value set, including posted ones, since postValue ends in setValue.
     */
    private var version = 0
    /**
     * Holds the version of the last value any observer received. New wrappers start from it, so an
     * already handled value is not replayed.
     */
    private var handledVersion = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    /** Sends [value] to the observers. */
    fun emit(value: T) = setValue(value)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) = super.observe(owner, once(observer))

    override fun observeForever(observer: Observer<in T>) = super.observeForever(once(observer))

    private fun once(observer: Observer<in T>): Observer<T> {
        // A value nobody has handled yet is still delivered to the first observer.
        var seen = handledVersion
        // Example: with PreferFirstObserver, once one observer has taken version 1, a second
        // wrapper still at 0 is skipped. With EachObserver it receives the value too.
        return Observer { value ->
            if (seen == version || (config == EventLiveDataConfig.PreferFirstObserver && handledVersion == version)) return@Observer
            seen = version
            handledVersion = version
            observer.onChanged(value)
        }
    }
}
