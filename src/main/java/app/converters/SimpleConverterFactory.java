package app.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Stateless factory. get() and newInstance() both return a new SimpleConverter on each call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SimpleConverterFactory implements Factory<SimpleConverter> {
  @Override
  public SimpleConverter get() {
    return newInstance();
  }

  public static SimpleConverterFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static SimpleConverter newInstance() {
    return new SimpleConverter();
  }

  // Created on the first create() call. Class initialization runs once, so every caller shares
  // this instance.
  private static final class SingletonHolder {
    private static final SimpleConverterFactory INSTANCE = new SimpleConverterFactory();
  }
}
