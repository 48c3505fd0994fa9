/*
 * Supplies UserPresenceStatusConverter instances, which take no constructor arguments, so the
 * factory holds no state and create() hands out one shared factory object.
 */
package converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserPresenceStatusConverterFactory implements Factory<UserPresenceStatusConverter> {
  @Override
  public UserPresenceStatusConverter get() {
    // get() and newInstance both construct a new converter on each call; only the factory itself
    // is shared, not the converters it returns.
    return newInstance();
  }

  public static UserPresenceStatusConverterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserPresenceStatusConverter newInstance() {
    return new UserPresenceStatusConverter();
  }

  private static final class InstanceHolder {
    private static final UserPresenceStatusConverterFactory INSTANCE = new UserPresenceStatusConverterFactory();
  }
}
