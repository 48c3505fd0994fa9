/*
 * Names the realtime server's response types locally and defines three update payloads that share
 * one shape: an optional start date and end date.
 */
package com.dravono.apps.socket.model

import java.time.ZonedDateTime

typealias SubscribedResponse = rtm.SubscribedResponse
typealias DataUpdateResponse = rtm.DataUpdateResponse

data class SessionUpdatePayload(val startDate: ZonedDateTime?, val endDate: ZonedDateTime?)

data class LiveStreamUpdatePayload(val startDate: ZonedDateTime?, val endDate: ZonedDateTime?)

data class RoundTableUpdatePayload(val startDate: ZonedDateTime?, val endDate: ZonedDateTime?)
