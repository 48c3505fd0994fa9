/*
 * Assembles SubscriptionService objects for Dagger from five dependencies: an HTTP client, session
 * state, a message parser, a payload adapter and an error reporter. The constructor and create()
 * only store the five providers. get() resolves all of them and forwards the results positionally
 * to newInstance, which passes them to the SubscriptionService constructor. A caller that already
 * holds the dependencies can call newInstance directly and bypass the providers.
 */
package com.dravono.apps.socket.service;

import com.dravono.apps.core.data.SessionManager;
import com.dravono.apps.socket.converter.SubscriptionPayloadAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import realtime.MessageParser;
import realtime.ErrorReporter;

/**
 * Builds a SubscriptionService from an OkHttpClient, a session manager, a message parser, a
 * payload adapter and an error reporter. Every get() constructs a new service.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubscriptionServiceFactory implements Factory<SubscriptionService> {
  /**
   * Each provider field is read only inside get(). Nothing is cached here, so each call reflects
   * the current state of its binding.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<MessageParser> messageParserProvider;

  private final Provider<SubscriptionPayloadAdapter> payloadAdapterProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  /**
   * Only stores the five providers and calls none of them, so constructing this factory cannot
   * fail because of a dependency.
   */
  public SubscriptionServiceFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<MessageParser> messageParserProvider,
      Provider<SubscriptionPayloadAdapter> payloadAdapterProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.messageParserProvider = messageParserProvider;
    this.payloadAdapterProvider = payloadAdapterProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public SubscriptionService get() {
    // All five providers are resolved on every call, in constructor order. Whether the OkHttpClient
    // instance or the session manager is shared depends on their own bindings.
    return newInstance(okHttpClientProvider.get(), sessionManagerProvider.get(), messageParserProvider.get(), payloadAdapterProvider.get(), errorReporterProvider.get());
  }

  /**
   * Does the same as the constructor and takes its arguments in the same order.
   */
  public static SubscriptionServiceFactory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<MessageParser> messageParserProvider,
      Provider<SubscriptionPayloadAdapter> payloadAdapterProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    return new SubscriptionServiceFactory(okHttpClientProvider, sessionManagerProvider, messageParserProvider, payloadAdapterProvider, errorReporterProvider);
  }

  /**
   * The parameters must stay in the same order as the SubscriptionService constructor's, because
   * get() and this method both pass them positionally.
   */
  public static SubscriptionService newInstance(OkHttpClient okHttpClient,
      SessionManager sessionManager, MessageParser messageParser,
      SubscriptionPayloadAdapter payloadAdapter, ErrorReporter errorReporter) {
    return new SubscriptionService(okHttpClient, sessionManager, messageParser, payloadAdapter, errorReporter);
  }
}
