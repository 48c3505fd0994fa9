package com.dravono.apps.core.common.error

/** Receives breadcrumbs, exceptions and user keys for crash reports. */
interface CrashExceptionLogger {
    fun addMessage(message: String)
    fun logException(throwable: Throwable)
    fun setCurrentUser(userId: String)
    fun setCustomKey(key: String, value: String)
}
