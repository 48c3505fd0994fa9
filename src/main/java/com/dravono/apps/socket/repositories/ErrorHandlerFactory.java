/*
 * Supplies ErrorHandler objects through Dagger's Factory contract. get() asks the stored provider
 * for a ChannelResource of ErrorEvent and hands it to newInstance, which calls the ErrorHandler
 * constructor with it.
 */
package com.dravono.apps.socket.repositories;

import com.dravono.apps.socket.ChannelResource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import realtime.SocketEvent.ErrorEvent;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ErrorHandlerFactory implements Factory<ErrorHandler> {
  private final Provider<ChannelResource<ErrorEvent>> errorSourceProvider;

  public ErrorHandlerFactory(Provider<ChannelResource<ErrorEvent>> errorSourceProvider) {
    this.errorSourceProvider = errorSourceProvider;
  }

  @Override
  public ErrorHandler get() {
    // The provider is queried on every call, so whether successive handlers share one error source
    // depends on how that provider is bound.
    return newInstance(errorSourceProvider.get());
  }

  public static ErrorHandlerFactory create(
      Provider<ChannelResource<ErrorEvent>> errorSourceProvider) {
    return new ErrorHandlerFactory(errorSourceProvider);
  }

  public static ErrorHandler newInstance(ChannelResource<ErrorEvent> errorSource) {
    return new ErrorHandler(errorSource);
  }
}
