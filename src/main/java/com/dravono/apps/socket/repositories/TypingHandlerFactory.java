/*
 * Supplies TypingHandler objects through Dagger's Factory contract. get() resolves a
 * ChannelResource of TypingEvent from the stored provider and passes it to newInstance, which
 * calls the TypingHandler constructor.
 */
package com.dravono.apps.socket.repositories;

import com.dravono.apps.socket.ChannelResource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import realtime.SocketEvent.TypingEvent;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TypingHandlerFactory implements Factory<TypingHandler> {
  private final Provider<ChannelResource<TypingEvent>> typingSourceProvider;

  public TypingHandlerFactory(Provider<ChannelResource<TypingEvent>> typingSourceProvider) {
    this.typingSourceProvider = typingSourceProvider;
  }

  @Override
  public TypingHandler get() {
    // The provider is resolved here rather than in the constructor, so a failing binding surfaces
    // only when a handler is requested.
    return newInstance(typingSourceProvider.get());
  }

  public static TypingHandlerFactory create(
      Provider<ChannelResource<TypingEvent>> typingSourceProvider) {
    return new TypingHandlerFactory(typingSourceProvider);
  }

  public static TypingHandler newInstance(ChannelResource<TypingEvent> typingSource) {
    return new TypingHandler(typingSource);
  }
}
