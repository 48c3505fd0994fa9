package com.dravono.apps.socket.service

import com.dravono.apps.core.data.SessionManager
import com.dravono.apps.socket.converter.SubscriptionPayloadAdapter
import okhttp3.OkHttpClient
import realtime.ErrorReporter
import realtime.MessageParser

/** The socket subscription service with what it is built from; the running connection is RtmService. */
class SubscriptionService(
    val okHttpClient: OkHttpClient,
    val sessionManager: SessionManager,
    val messageParser: MessageParser,
    val payloadAdapter: SubscriptionPayloadAdapter,
    val errorReporter: ErrorReporter,
)
