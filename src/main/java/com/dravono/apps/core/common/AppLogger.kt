package com.dravono.apps.core.common

import timber.log.Timber

/** The app's log. */
object AppLogger {
    fun error(message: String) = Timber.e(message)
}
