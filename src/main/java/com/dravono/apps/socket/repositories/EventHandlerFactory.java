/*
 * Supplies EventHandler objects through Dagger's Factory contract, feeding each one a
 * ChannelResource of ConnectedEvent. get() resolves that source from the stored provider, and
 * newInstance passes it to the EventHandler constructor.
 */
package com.dravono.apps.socket.repositories;

import com.dravono.apps.socket.ChannelResource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import realtime.SocketEvent.ConnectedEvent;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventHandlerFactory implements Factory<EventHandler> {
  private final Provider<ChannelResource<ConnectedEvent>> connectedSourceProvider;

  public EventHandlerFactory(
      Provider<ChannelResource<ConnectedEvent>> connectedSourceProvider) {
    this.connectedSourceProvider = connectedSourceProvider;
  }

  @Override
  public EventHandler get() {
    return newInstance(connectedSourceProvider.get());
  }

  public static EventHandlerFactory create(
      Provider<ChannelResource<ConnectedEvent>> connectedSourceProvider) {
    return new EventHandlerFactory(connectedSourceProvider);
  }

  /**
   * Builds a handler directly from a source the caller already holds. get() also routes through
   * here, so both paths construct the handler the same way.
   */
  public static EventHandler newInstance(
      ChannelResource<ConnectedEvent> connectedSource) {
    return new EventHandler(connectedSource);
  }
}
