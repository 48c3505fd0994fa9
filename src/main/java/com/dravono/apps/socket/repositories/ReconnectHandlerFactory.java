/*
 * Supplies ReconnectHandler objects through Dagger's Factory contract. A provider of
 * ChannelResource of ReconnectEvent is stored at construction. Each get() resolves it and passes
 * the result through newInstance to the ReconnectHandler constructor.
 */
package com.dravono.apps.socket.repositories;

import com.dravono.apps.socket.ChannelResource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import realtime.SocketEvent.ReconnectEvent;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReconnectHandlerFactory implements Factory<ReconnectHandler> {
  private final Provider<ChannelResource<ReconnectEvent>> reconnectSourceProvider;

  public ReconnectHandlerFactory(Provider<ChannelResource<ReconnectEvent>> reconnectSourceProvider) {
    this.reconnectSourceProvider = reconnectSourceProvider;
  }

  @Override
  public ReconnectHandler get() {
    return newInstance(reconnectSourceProvider.get());
  }

  /**
   * Does the same as the public constructor: it only stores the provider, and nothing is resolved
   * until get() runs.
   */
  public static ReconnectHandlerFactory create(
      Provider<ChannelResource<ReconnectEvent>> reconnectSourceProvider) {
    return new ReconnectHandlerFactory(reconnectSourceProvider);
  }

  public static ReconnectHandler newInstance(ChannelResource<ReconnectEvent> reconnectSource) {
    return new ReconnectHandler(reconnectSource);
  }
}
