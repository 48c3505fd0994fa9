/*
 * Dagger factory for AddressConverter. The constructor or create stores a provider of
 * AddressFormatter, and get reads that provider and passes the formatter to newInstance, which
 * calls the AddressConverter constructor. Whether several converters share one formatter depends
 * on what that provider returns.
 */
package app.exhibitor;

import com.dravono.apps.core.data.model.AddressFormatter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped binding that wraps an AddressFormatter in a new AddressConverter.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddressConverterFactory implements Factory<AddressConverter> {
  /**
   * Read only inside get, never at construction.
   */
  private final Provider<AddressFormatter> addressFormatterProvider;

  public AddressConverterFactory(Provider<AddressFormatter> addressFormatterProvider) {
    this.addressFormatterProvider = addressFormatterProvider;
  }

  /**
   * Each call asks the provider again and builds a new AddressConverter.
   */
  @Override
  public AddressConverter get() {
    return newInstance(addressFormatterProvider.get());
  }

  /**
   * Equivalent to calling the constructor; it returns a new factory each time and does not check
   * the provider.
   */
  public static AddressConverterFactory create(Provider<AddressFormatter> addressFormatterProvider) {
    return new AddressConverterFactory(addressFormatterProvider);
  }

  /**
   * Usable without a provider when the formatter is already at hand.
   */
  public static AddressConverter newInstance(AddressFormatter addressFormatter) {
    return new AddressConverter(addressFormatter);
  }
}
