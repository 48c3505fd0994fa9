/*
 * Supplies UserInfoConverter instances for Dagger from two dependencies, a
 * UserPresenceStatusConverter and a UserDetailsConverter. The constructor only stores the
 * providers and resolves nothing until get() runs. get() then reads both providers and forwards
 * the values to newInstance, the only place here that calls the UserInfoConverter constructor.
 */
package converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import user.UserDetailsConverter;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserInfoConverterFactory implements Factory<UserInfoConverter> {
  // Kept as a provider rather than a value, so resolution is deferred to each get() call.
  private final Provider<UserPresenceStatusConverter> userPresenceStatusConverterProvider;

  private final Provider<UserDetailsConverter> userDetailsConverterProvider;

  public UserInfoConverterFactory(Provider<UserPresenceStatusConverter> userPresenceStatusConverterProvider,
      Provider<UserDetailsConverter> userDetailsConverterProvider) {
    this.userPresenceStatusConverterProvider = userPresenceStatusConverterProvider;
    this.userDetailsConverterProvider = userDetailsConverterProvider;
  }

  @Override
  public UserInfoConverter get() {
    // The presence converter is resolved before the details converter, matching the constructor's
    // parameter order. Each call yields a new UserInfoConverter, even if the providers return
    // shared dependencies.
    return newInstance(userPresenceStatusConverterProvider.get(), userDetailsConverterProvider.get());
  }

  public static UserInfoConverterFactory create(
      Provider<UserPresenceStatusConverter> userPresenceStatusConverterProvider,
      Provider<UserDetailsConverter> userDetailsConverterProvider) {
    return new UserInfoConverterFactory(userPresenceStatusConverterProvider, userDetailsConverterProvider);
  }

  public static UserInfoConverter newInstance(UserPresenceStatusConverter userPresenceStatusConverter,
      UserDetailsConverter userDetailsConverter) {
    return new UserInfoConverter(userPresenceStatusConverter, userDetailsConverter);
  }
}
