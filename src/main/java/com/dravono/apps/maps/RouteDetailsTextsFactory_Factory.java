/*
 * A Dagger factory for RouteDetailsTextsFactory. It keeps providers for the string source and the
 * duration formatter and calls them only when get() asks for an instance. create wraps two
 * providers, and newInstance builds directly from ready values.
 */
package com.dravono.apps.maps;

import com.dravono.apps.core.common.StringResourceProvider;
import com.dravono.apps.core.ui.utils.DurationFormatter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope and qualifier metadata mean the binding is unscoped and its parameters have no
 * qualifiers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RouteDetailsTextsFactory_Factory implements Factory<RouteDetailsTextsFactory> {
  /**
   * The providers are stored unresolved, so building this factory touches neither dependency.
   */
  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<DurationFormatter> durationFormatterProvider;

  public RouteDetailsTextsFactory_Factory(Provider<StringResourceProvider> stringResourceProvider,
      Provider<DurationFormatter> durationFormatterProvider) {
    this.stringResourceProvider = stringResourceProvider;
    this.durationFormatterProvider = durationFormatterProvider;
  }

  @Override
  public RouteDetailsTextsFactory get() {
    // A new RouteDetailsTextsFactory is built on each get(), and both providers are queried each
    // time.
    return newInstance(stringResourceProvider.get(), durationFormatterProvider.get());
  }

  /**
   * A static alias for the constructor.
   */
  public static RouteDetailsTextsFactory_Factory create(Provider<StringResourceProvider> stringResourceProvider,
      Provider<DurationFormatter> durationFormatterProvider) {
    return new RouteDetailsTextsFactory_Factory(stringResourceProvider, durationFormatterProvider);
  }

  public static RouteDetailsTextsFactory newInstance(StringResourceProvider stringResourceProvider,
      DurationFormatter durationFormatter) {
    // Order must match the RouteDetailsTextsFactory constructor: strings first, then the duration
    // formatter.
    return new RouteDetailsTextsFactory(stringResourceProvider, durationFormatter);
  }
}
