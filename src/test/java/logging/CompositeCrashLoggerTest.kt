/*
 * Checks that CompositeCrashLogger passes every call to each logger it wraps, in list order.
 */
package logging

import com.dravono.apps.core.common.error.CrashExceptionLogger
import org.junit.Assert.assertEquals
import org.junit.Test

class CompositeCrashLoggerTest {

    /**
     * Appends one line per call to a log shared by all recorders and tags it with its name, so the
     * log shows both which logger got a call and in what order.
     */
    private class Recorder(val log: MutableList<String>, val name: String) : CrashExceptionLogger {
        override fun addMessage(message: String) { log += "$name msg $message" }
        override fun logException(throwable: Throwable) { log += "$name ex ${throwable.message}" }
        override fun setCurrentUser(userId: String) { log += "$name user $userId" }
        override fun setCustomKey(key: String, value: String) { log += "$name key $key=$value" }
    }

    @Test
    fun forwardsEveryCallToEachLoggerInOrder() {
        val log = mutableListOf<String>()
        val logger = CompositeCrashLogger(listOf(Recorder(log, "a"), Recorder(log, "b")))
        logger.addMessage("hi")
        logger.logException(IllegalStateException("boom"))
        logger.setCurrentUser("u1")
        logger.setCustomKey("k", "v")
        // Each call reaches a and then b before the next call starts.
        assertEquals(
            listOf("a msg hi", "b msg hi", "a ex boom", "b ex boom", "a user u1", "b user u1", "a key k=v", "b key k=v"),
            log,
        )
    }
}
