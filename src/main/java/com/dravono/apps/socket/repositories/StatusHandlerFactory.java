/*
 * Supplies StatusHandler objects through Dagger's Factory contract, building each one from a
 * ChannelResource of DisconnectedEvent. get() resolves the source from the stored provider and
 * passes it to newInstance, which calls the StatusHandler constructor.
 */
package com.dravono.apps.socket.repositories;

import com.dravono.apps.socket.ChannelResource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import realtime.SocketEvent.DisconnectedEvent;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StatusHandlerFactory implements Factory<StatusHandler> {
  /**
   * Kept unresolved, so each get() receives whatever source the provider returns at that moment.
   */
  private final Provider<ChannelResource<DisconnectedEvent>> disconnectedSourceProvider;

  public StatusHandlerFactory(
      Provider<ChannelResource<DisconnectedEvent>> disconnectedSourceProvider) {
    this.disconnectedSourceProvider = disconnectedSourceProvider;
  }

  @Override
  public StatusHandler get() {
    return newInstance(disconnectedSourceProvider.get());
  }

  public static StatusHandlerFactory create(
      Provider<ChannelResource<DisconnectedEvent>> disconnectedSourceProvider) {
    return new StatusHandlerFactory(disconnectedSourceProvider);
  }

  /**
   * Lets callers that already hold a disconnected-event source skip the provider step entirely.
   */
  public static StatusHandler newInstance(
      ChannelResource<DisconnectedEvent> disconnectedSource) {
    return new StatusHandler(disconnectedSource);
  }
}
