/*
 * Calls the loggers in list order for each method; an exception thrown by one logger propagates
 * and skips the loggers after it, and an empty list makes every call do nothing.
 */
package logging

import com.dravono.apps.core.common.error.CrashExceptionLogger

/**
 * A [CrashExceptionLogger] that broadcasts every call to a list of underlying [loggers].
 */
class CompositeCrashLogger(
    private val loggers: List<CrashExceptionLogger>,
) : CrashExceptionLogger {

    override fun addMessage(message: String) {
        loggers.forEach { it.addMessage(message) }
    }

    override fun logException(throwable: Throwable) {
        loggers.forEach { it.logException(throwable) }
    }

    override fun setCurrentUser(userId: String) {
        loggers.forEach { it.setCurrentUser(userId) }
    }

    override fun setCustomKey(key: String, value: String) {
        loggers.forEach { it.setCustomKey(key, value) }
    }
}
