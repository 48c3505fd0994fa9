/*
 * Dagger factory for RegistrationSettingsConverter: it holds a RegistrationTypeConverter provider,
 * and get() passes that provider's value to newInstance(), which calls the converter's
 * constructor.
 */
package app.exhibitor;

import app.registration.RegistrationTypeConverter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped binding that produces a RegistrationSettingsConverter around a
 * RegistrationTypeConverter.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RegistrationSettingsConverterFactory implements Factory<RegistrationSettingsConverter> {
  /**
   * Whether several converters share one RegistrationTypeConverter depends on this provider;
   * RegistrationTypeConverter itself has no dependencies.
   */
  private final Provider<RegistrationTypeConverter> registrationTypeConverterProvider;

  public RegistrationSettingsConverterFactory(
      Provider<RegistrationTypeConverter> registrationTypeConverterProvider) {
    this.registrationTypeConverterProvider = registrationTypeConverterProvider;
  }

  /**
   * The provider is read here, not in the constructor. It is consulted once per call, and each
   * call returns a fresh converter.
   */
  @Override
  public RegistrationSettingsConverter get() {
    return newInstance(registrationTypeConverterProvider.get());
  }

  /**
   * Returns a new factory per call, each bound to the provider it was given.
   */
  public static RegistrationSettingsConverterFactory create(
      Provider<RegistrationTypeConverter> registrationTypeConverterProvider) {
    return new RegistrationSettingsConverterFactory(registrationTypeConverterProvider);
  }

  /**
   * Skips the provider and wraps the given type converter directly.
   */
  public static RegistrationSettingsConverter newInstance(
      RegistrationTypeConverter registrationTypeConverter) {
    return new RegistrationSettingsConverter(registrationTypeConverter);
  }
}
