/*
 * Keeps the realtime server connection's state in a behaviour relay that starts Disconnected,
 * pushes each server message into a shared flow, and sends actions only while Connected, throwing
 * otherwise. connect does nothing unless the state is Disconnected, so calls made during
 * Connecting or Connected have no effect.
 */
package com.dravono.apps.socket.service

import backend.RealtimeServer
import com.jakewharton.rxrelay3.BehaviorRelay
import connection.ConnectionState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import rtm.SubscriptionAction
import rtm.SubscriptionResponse

/** The connection to the realtime (RTM) server: its state, the messages it sends and the actions sent to it. */
class RtmService(private val server: RealtimeServer) {
    val state: BehaviorRelay<ConnectionState> = BehaviorRelay.createDefault(ConnectionState.Disconnected)
    private val messages = MutableSharedFlow<SubscriptionResponse>(extraBufferCapacity = 64)
    val responses: SharedFlow<SubscriptionResponse> get() = messages

    fun connect() {
        if (state.value != ConnectionState.Disconnected) return
        state.accept(ConnectionState.Connecting)
        // tryEmit never suspends: once a subscriber has 64 unread messages, further messages are
        // dropped, and with no subscribers every message is dropped.
        val reached = runCatching { server.connect { messages.tryEmit(it) } }.isSuccess
        // An unreachable server leaves the service disconnected, so the next start tries again.
        state.accept(if (reached) ConnectionState.Connected else ConnectionState.Disconnected)
    }

    fun disconnect() {
        server.disconnect()
        state.accept(ConnectionState.Disconnected)
    }

    fun send(action: SubscriptionAction) {
        check(state.value == ConnectionState.Connected) { "Not connected" }
        server.receive(action)
    }
}
