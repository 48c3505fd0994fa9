/*
 * Every get() returns the same captured instance, never a new one.
 */
package inject

import javax.inject.Provider

/** A Provider that hands out the one instance it was given. */
object SingleCheckProvider {
    @JvmStatic
    fun <T> create(instance: T): Provider<T> = Provider { instance }
}
