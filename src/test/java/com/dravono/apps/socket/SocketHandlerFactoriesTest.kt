/*
 * Checks the five socket handler factories in plain JUnit, without Robolectric. Each factory
 * receives a lambda returning its own ChannelResource, get() yields a handler, and observe() is
 * subscribed at once through a test observer. One event is then published on each channel. Every
 * observer must hold exactly its own channel's event and none from the others.
 */
package com.dravono.apps.socket

import com.dravono.apps.socket.repositories.ErrorHandlerFactory
import com.dravono.apps.socket.repositories.EventHandlerFactory
import com.dravono.apps.socket.repositories.ReconnectHandlerFactory
import com.dravono.apps.socket.repositories.StatusHandlerFactory
import com.dravono.apps.socket.repositories.TypingHandlerFactory
import org.junit.Test
import realtime.SocketEvent

class SocketHandlerFactoriesTest {
    @Test
    fun eachFactoryBuildsAHandlerOfItsOwnChannel() {
        val errors = ChannelResource<SocketEvent.ErrorEvent>()
        val connected = ChannelResource<SocketEvent.ConnectedEvent>()
        val reconnects = ChannelResource<SocketEvent.ReconnectEvent>()
        val disconnected = ChannelResource<SocketEvent.DisconnectedEvent>()
        val typing = ChannelResource<SocketEvent.TypingEvent>()
        val errorEvents = ErrorHandlerFactory.create { errors }.get().observe().test()
        val connectedEvents = EventHandlerFactory.create { connected }.get().observe().test()
        val reconnectEvents = ReconnectHandlerFactory.create { reconnects }.get().observe().test()
        val disconnectedEvents = StatusHandlerFactory.create { disconnected }.get().observe().test()
        val typingEvents = TypingHandlerFactory.create { typing }.get().observe().test()
        // The error event wraps an exception, and assertValues compares it with the instance that
        // was published.
        val failure = SocketEvent.ErrorEvent(IllegalStateException("closed"))
        errors.publish(failure)
        connected.publish(SocketEvent.ConnectedEvent)
        reconnects.publish(SocketEvent.ReconnectEvent)
        disconnected.publish(SocketEvent.DisconnectedEvent)
        // Every publish comes after all five subscriptions, so no event is published before its
        // observer exists.
        typing.publish(SocketEvent.TypingEvent("ch-2", "u-2"))

        errorEvents.assertValues(failure)
        connectedEvents.assertValues(SocketEvent.ConnectedEvent)
        reconnectEvents.assertValues(SocketEvent.ReconnectEvent)
        disconnectedEvents.assertValues(SocketEvent.DisconnectedEvent)
        typingEvents.assertValues(SocketEvent.TypingEvent("ch-2", "u-2"))
    }
}
