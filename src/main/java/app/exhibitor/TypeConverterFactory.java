/*
 * Dagger factory for the dependency-free TypeConverter: get() delegates to newInstance(), which
 * calls the no-argument constructor.
 */
package app.exhibitor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No dependencies, so create() shares one lazily held factory instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TypeConverterFactory implements Factory<TypeConverter> {
  /**
   * Each call still yields a new TypeConverter.
   */
  @Override
  public TypeConverter get() {
    return newInstance();
  }

  /**
   * Every call returns the same holder-held factory, which JVM class initialization creates once,
   * on first access.
   */
  public static TypeConverterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TypeConverter newInstance() {
    return new TypeConverter();
  }

  private static final class InstanceHolder {
    private static final TypeConverterFactory INSTANCE = new TypeConverterFactory();
  }
}
