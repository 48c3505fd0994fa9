/*
 * Provides static forwards to Timber that Java can call. Nothing is written unless a Timber tree
 * is planted.
 */
package logging

import timber.log.Timber

/** The app's log, written through Timber. */
object Logger {
    @JvmStatic fun d(t: Throwable, message: String) = Timber.d(t, message)
    @JvmStatic fun i(message: String) = Timber.i(message)
    /**
     * log writes at debug level, the same as d.
     */
    @JvmStatic fun log(message: String) = Timber.d(message)
    @JvmStatic fun w(message: String) = Timber.w(message)
    @JvmStatic fun e(t: Throwable) = Timber.e(t)
    @JvmStatic fun e(t: Throwable, message: String) = Timber.e(t, message)
}
