package com.dravono.apps.core.common

import java.time.ZonedDateTime
import javax.inject.Inject

/** The current time, in the device's zone; tests hand in a fixed one. */
open class DateProvider @Inject constructor() {
    open fun now(): ZonedDateTime = ZonedDateTime.now()
}
