/*
 * Supplies a CompanySectionConverter that wraps a CompanyDataConverter obtained from an injected
 * provider.
 */
package com.dravono.apps.feature.people.person.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import company.CompanyDataConverter;

/**
 * Every get call wraps the current CompanyDataConverter in a new CompanySectionConverter. No instance is
 * reused between calls.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProvideConverterFactory implements Factory<CompanySectionConverter> {
  /**
   * This is the only dependency. Its get is called once per factory get, so the provider decides
   * whether the wrapped converter is shared.
   */
  private final Provider<CompanyDataConverter> companyDataConverterProvider;

  public ProvideConverterFactory(Provider<CompanyDataConverter> companyDataConverterProvider) {
    this.companyDataConverterProvider = companyDataConverterProvider;
  }

  @Override
  public CompanySectionConverter get() {
    return provideConverter(companyDataConverterProvider.get());
  }

  public static ProvideConverterFactory create(Provider<CompanyDataConverter> companyDataConverterProvider) {
    return new ProvideConverterFactory(companyDataConverterProvider);
  }

  /**
   * Static form of the binding, usable without a factory instance; it passes the converter as
   * given straight into the constructor.
   */
  public static CompanySectionConverter provideConverter(CompanyDataConverter companyDataConverter) {
    return new CompanySectionConverter(companyDataConverter);
  }
}
