/*
 * Dagger factory for LocationMapper: the stored provider of BasicExhibitorDataConverter is
 * resolved on every get(), and its value goes to newInstance(), which calls the LocationMapper
 * constructor.
 */
package app.exhibitor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped binding that wraps a BasicExhibitorDataConverter in a new LocationMapper.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocationMapperFactory implements Factory<LocationMapper> {
  /**
   * Kept unresolved until get(), and asked again on each get().
   */
  private final Provider<BasicExhibitorDataConverter> exhibitorDataConverterProvider;

  public LocationMapperFactory(
      Provider<BasicExhibitorDataConverter> exhibitorDataConverterProvider) {
    this.exhibitorDataConverterProvider = exhibitorDataConverterProvider;
  }

  /**
   * The converter is fetched per call. Whether it is shared with other consumers depends on the
   * provider passed in.
   */
  @Override
  public LocationMapper get() {
    return newInstance(exhibitorDataConverterProvider.get());
  }

  /**
   * Each call creates a separate factory bound to the given provider.
   */
  public static LocationMapperFactory create(
      Provider<BasicExhibitorDataConverter> exhibitorDataConverterProvider) {
    return new LocationMapperFactory(exhibitorDataConverterProvider);
  }

  /**
   * Builds a LocationMapper from an existing converter without any provider.
   */
  public static LocationMapper newInstance(BasicExhibitorDataConverter exhibitorDataConverter) {
    return new LocationMapper(exhibitorDataConverter);
  }
}
