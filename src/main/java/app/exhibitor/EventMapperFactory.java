/*
 * Dagger factory for EventMapper. The constructor or create stores seven providers, and get
 * resolves each one and passes the results to newInstance, which calls the EventMapper
 * constructor. A provider read may itself build further objects. For example, if the address
 * provider is an AddressConverterFactory, its get first asks for an AddressFormatter. Nothing is
 * cached, so every get produces a fresh EventMapper and a fresh set of converters, unless some
 * provider hands back a shared instance. EventBasicInfoConverterFactory needs the same
 * registration, type and event view converter types, but it reads its own providers, so the two
 * factories share instances only if those providers do.
 */
package app.exhibitor;

import app.eventview.EventViewDataConverter;
import app.userterms.UserTermsDataConverter;
import app.userterms.UserTermsResponseDataConverter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped binding for EventMapper, which takes seven converters covering address, event view,
 * registration, type, advertisement and user terms data.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventMapperFactory implements Factory<EventMapper> {
  /**
   * AddressConverter, RegistrationSettingsConverter, TypeConverter and EventAdvertisementMapper
   * each have their own factory in this package.
   */
  private final Provider<AddressConverter> converterProvider;

  /**
   * EventViewDataConverter returns null for view types the app does not know, so whatever
   * EventMapper builds from it has to cope with missing views.
   */
  private final Provider<EventViewDataConverter> eventViewDataConverterProvider;

  /**
   * EventBasicInfoConverterFactory also requests this type, and each factory reads its own
   * provider, so they need not receive the same instance.
   */
  private final Provider<RegistrationSettingsConverter> registrationSettingsConverterProvider;

  private final Provider<TypeConverter> typeConverterProvider;

  /**
   * When this provider is bound to EventAdvertisementMapperFactory, each read returns a new
   * mapper, because that factory shares only itself.
   */
  private final Provider<EventAdvertisementMapper> eventAdvertisementDataConverterProvider;

  /**
   * User terms and the user's responses to them are converted by two separate converters, and both
   * are read on every get.
   */
  private final Provider<UserTermsDataConverter> userTermsDataConverterProvider;

  private final Provider<UserTermsResponseDataConverter> userTermsResponseDataConverterProvider;

  /**
   * The providers are only stored here. A null provider fails on the first get(), not at
   * construction.
   */
  public EventMapperFactory(Provider<AddressConverter> converterProvider,
      Provider<EventViewDataConverter> eventViewDataConverterProvider,
      Provider<RegistrationSettingsConverter> registrationSettingsConverterProvider,
      Provider<TypeConverter> typeConverterProvider,
      Provider<EventAdvertisementMapper> eventAdvertisementDataConverterProvider,
      Provider<UserTermsDataConverter> userTermsDataConverterProvider,
      Provider<UserTermsResponseDataConverter> userTermsResponseDataConverterProvider) {
    this.converterProvider = converterProvider;
    this.eventViewDataConverterProvider = eventViewDataConverterProvider;
    this.registrationSettingsConverterProvider = registrationSettingsConverterProvider;
    this.typeConverterProvider = typeConverterProvider;
    this.eventAdvertisementDataConverterProvider = eventAdvertisementDataConverterProvider;
    this.userTermsDataConverterProvider = userTermsDataConverterProvider;
    this.userTermsResponseDataConverterProvider = userTermsResponseDataConverterProvider;
  }

  /**
   * All seven providers are read on every call, in parameter order. If one throws, the rest are
   * skipped and no EventMapper is built.
   */
  @Override
  public EventMapper get() {
    return newInstance(converterProvider.get(), eventViewDataConverterProvider.get(), registrationSettingsConverterProvider.get(), typeConverterProvider.get(), eventAdvertisementDataConverterProvider.get(), userTermsDataConverterProvider.get(), userTermsResponseDataConverterProvider.get());
  }

  /**
   * Returns a new factory on each call, with the providers taken in the constructor's order;
   * nothing is read from them yet.
   */
  public static EventMapperFactory create(
      Provider<AddressConverter> converterProvider,
      Provider<EventViewDataConverter> eventViewDataConverterProvider,
      Provider<RegistrationSettingsConverter> registrationSettingsConverterProvider,
      Provider<TypeConverter> typeConverterProvider,
      Provider<EventAdvertisementMapper> eventAdvertisementDataConverterProvider,
      Provider<UserTermsDataConverter> userTermsDataConverterProvider,
      Provider<UserTermsResponseDataConverter> userTermsResponseDataConverterProvider) {
    return new EventMapperFactory(converterProvider, eventViewDataConverterProvider, registrationSettingsConverterProvider, typeConverterProvider, eventAdvertisementDataConverterProvider, userTermsDataConverterProvider, userTermsResponseDataConverterProvider);
  }

  /**
   * Argument order must follow the EventMapper constructor. All seven types differ, so a swap is a
   * compile error rather than a silent miswire.
   */
  public static EventMapper newInstance(AddressConverter converter,
      EventViewDataConverter eventViewDataConverter,
      RegistrationSettingsConverter registrationSettingsConverter, TypeConverter typeConverter,
      EventAdvertisementMapper eventAdvertisementDataConverter,
      UserTermsDataConverter userTermsDataConverter,
      UserTermsResponseDataConverter userTermsResponseDataConverter) {
    return new EventMapper(converter, eventViewDataConverter, registrationSettingsConverter, typeConverter, eventAdvertisementDataConverter, userTermsDataConverter, userTermsResponseDataConverter);
  }
}
