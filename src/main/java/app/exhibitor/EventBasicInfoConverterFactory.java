/*
 * Dagger factory for EventBasicInfoConverter. The constructor or create stores providers of the
 * registration settings, type and event view converters. get resolves all three and passes them to
 * newInstance, which calls the EventBasicInfoConverter constructor with the same argument order.
 * No result is cached between calls.
 */
package app.exhibitor;

import app.eventview.EventViewDataConverter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped binding for EventBasicInfoConverter over the registration settings, type and event view
 * converters.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventBasicInfoConverterFactory implements Factory<EventBasicInfoConverter> {
  /**
   * None of these providers is read at construction, so a null provider shows up only as a failure
   * inside get.
   */
  private final Provider<RegistrationSettingsConverter> registrationSettingsConverterProvider;

  private final Provider<TypeConverter> typeConverterProvider;

  /**
   * EventMapperFactory takes a provider of this same type, and each factory reads its own
   * provider.
   */
  private final Provider<EventViewDataConverter> eventViewDataConverterProvider;

  /**
   * RegistrationSettingsConverter and TypeConverter have their own factories in this package,
   * RegistrationSettingsConverterFactory and TypeConverterFactory.
   */
  public EventBasicInfoConverterFactory(
      Provider<RegistrationSettingsConverter> registrationSettingsConverterProvider,
      Provider<TypeConverter> typeConverterProvider,
      Provider<EventViewDataConverter> eventViewDataConverterProvider) {
    this.registrationSettingsConverterProvider = registrationSettingsConverterProvider;
    this.typeConverterProvider = typeConverterProvider;
    this.eventViewDataConverterProvider = eventViewDataConverterProvider;
  }

  /**
   * Three provider reads per call, left to right. If one throws, the rest are skipped. Each call
   * gets a new converter.
   */
  @Override
  public EventBasicInfoConverter get() {
    return newInstance(registrationSettingsConverterProvider.get(), typeConverterProvider.get(), eventViewDataConverterProvider.get());
  }

  /**
   * Static form of the constructor; it stores the same three providers in the same order without
   * checking them.
   */
  public static EventBasicInfoConverterFactory create(
      Provider<RegistrationSettingsConverter> registrationSettingsConverterProvider,
      Provider<TypeConverter> typeConverterProvider,
      Provider<EventViewDataConverter> eventViewDataConverterProvider) {
    return new EventBasicInfoConverterFactory(registrationSettingsConverterProvider, typeConverterProvider, eventViewDataConverterProvider);
  }

  /**
   * Builds directly from instances the caller already holds, bypassing the providers entirely.
   */
  public static EventBasicInfoConverter newInstance(
      RegistrationSettingsConverter registrationSettingsConverter,
      TypeConverter typeConverter, EventViewDataConverter eventViewDataConverter) {
    return new EventBasicInfoConverter(registrationSettingsConverter, typeConverter, eventViewDataConverter);
  }
}
