/*
 * Wraps five socket event channels, one event type each, so consumers depend on a read-only
 * handler rather than on the channel that can publish. Each observe returns the channel's stream
 * directly, so subscribers see only events published after they subscribe.
 */
package com.dravono.apps.socket.repositories

import com.dravono.apps.socket.ChannelResource
import io.reactivex.rxjava3.core.Observable
import realtime.SocketEvent

/** Hands on the socket's error events. */
class ErrorHandler(private val source: ChannelResource<SocketEvent.ErrorEvent>) {
    fun observe(): Observable<SocketEvent.ErrorEvent> = source.observe()
}

/** Hands on the socket's connected events. */
class EventHandler(private val source: ChannelResource<SocketEvent.ConnectedEvent>) {
    /**
     * Carries connected events only, despite the general name.
     */
    fun observe(): Observable<SocketEvent.ConnectedEvent> = source.observe()
}

/** Hands on the socket's reconnect events. */
class ReconnectHandler(private val source: ChannelResource<SocketEvent.ReconnectEvent>) {
    fun observe(): Observable<SocketEvent.ReconnectEvent> = source.observe()
}

/** Hands on the socket's disconnected events. */
class StatusHandler(private val source: ChannelResource<SocketEvent.DisconnectedEvent>) {
    /**
     * Carries disconnected events only.
     */
    fun observe(): Observable<SocketEvent.DisconnectedEvent> = source.observe()
}

/** Hands on the socket's typing events. */
class TypingHandler(private val source: ChannelResource<SocketEvent.TypingEvent>) {
    fun observe(): Observable<SocketEvent.TypingEvent> = source.observe()
}
