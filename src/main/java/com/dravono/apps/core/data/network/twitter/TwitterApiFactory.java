/*
 * Supplies a TwitterApi by fetching a network-logging Interceptor and a TwitterApiAuthInterceptor
 * from their providers and passing both, with the held TwitterModule, to the module's
 * provideTwitterApi. The constructor and create() only store the providers. get() resolves them on
 * every call, so each call asks the module for a fresh TwitterApi. The static provideTwitterApi is
 * the shared path, and it turns a null module result into a NullPointerException.
 */
package com.dravono.apps.core.data.network.twitter;

import dagger.internal.Preconditions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.Interceptor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TwitterApiFactory implements Factory<TwitterApi> {
  private final TwitterModule module;

  private final Provider<Interceptor> networkLoggerProvider;

  private final Provider<TwitterApiAuthInterceptor> twitterApiAuthInterceptorProvider;

  public TwitterApiFactory(TwitterModule module, Provider<Interceptor> networkLoggerProvider,
      Provider<TwitterApiAuthInterceptor> twitterApiAuthInterceptorProvider) {
    this.module = module;
    this.networkLoggerProvider = networkLoggerProvider;
    this.twitterApiAuthInterceptorProvider = twitterApiAuthInterceptorProvider;
  }

  @Override
  public TwitterApi get() {
    // The logger is resolved before the auth interceptor. That matches the parameter order of the
    // static method. Both are fetched again on each get(), never kept by the factory.
    return provideTwitterApi(module, networkLoggerProvider.get(), twitterApiAuthInterceptorProvider.get());
  }

  public static TwitterApiFactory create(TwitterModule module,
      Provider<Interceptor> networkLoggerProvider,
      Provider<TwitterApiAuthInterceptor> twitterApiAuthInterceptorProvider) {
    return new TwitterApiFactory(module, networkLoggerProvider, twitterApiAuthInterceptorProvider);
  }

  /**
   * Static form for callers that already hold the interceptors. The module's return value passes
   * through Preconditions before it is handed out.
   */
  public static TwitterApi provideTwitterApi(TwitterModule instance,
      Interceptor networkLogger, TwitterApiAuthInterceptor twitterApiAuthInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideTwitterApi(networkLogger, twitterApiAuthInterceptor));
  }
}
