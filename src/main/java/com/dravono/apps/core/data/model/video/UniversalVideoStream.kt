package com.dravono.apps.core.data.model.video

import java.time.ZonedDateTime

/** A session's video stream and when it is on. */
data class UniversalVideoStream(val id: String, val url: String?, val startsAt: ZonedDateTime?, val endsAt: ZonedDateTime?)
