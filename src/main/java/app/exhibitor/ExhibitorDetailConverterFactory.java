/*
 * Dagger factory for ExhibitorDetailConverter. The constructor or create stores four providers:
 * the map data generator, the bookmark converter, the field converter and the ad data converter.
 * get resolves them in that order and passes them to newInstance, which calls the constructor in
 * the same order. Nothing is cached, so each get yields a new converter, built from whatever the
 * providers return at that moment. Since the ad data converter can itself pull in a
 * ProductStateConverter, and that in turn a bookmark converter, one get may resolve bookmark
 * converters more than once.
 */
package app.exhibitor;

import app.fields.FieldDomainConverter;
import app.mapdata.MapDataGenerator;
import com.dravono.apps.core.data.model.BookmarkApiConverter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped binding for ExhibitorDetailConverter. It combines a map data generator with bookmark,
 * field and advertisement conversion.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExhibitorDetailConverterFactory implements Factory<ExhibitorDetailConverter> {
  private final Provider<MapDataGenerator> mapDataGeneratorProvider;

  /**
   * The same BookmarkApiConverter type also feeds BasicExhibitorDataConverterFactory. Each factory asks its own
   * provider.
   */
  private final Provider<BookmarkApiConverter> bookmarkApiToBookmarkStateConverterProvider;

  /**
   * FieldDomainConverter comes from app.fields, and ExhibitorDetail in app.converters also holds
   * one.
   */
  private final Provider<FieldDomainConverter> fieldDomainConverterProvider;

  /**
   * When this is bound through ExhibitorAdvertisementDataConverterFactory, building an ExhibitorDetailConverter also
   * needs a ProductStateConverter further down the chain.
   */
  private final Provider<ExhibitorAdvertisementDataConverter> exhibitorAdvertisementDataConverterProvider;

  /**
   * Parameter order matches get and newInstance. The four types differ, so a swapped argument
   * fails to compile instead of miswiring.
   */
  public ExhibitorDetailConverterFactory(Provider<MapDataGenerator> mapDataGeneratorProvider,
      Provider<BookmarkApiConverter> bookmarkApiToBookmarkStateConverterProvider,
      Provider<FieldDomainConverter> fieldDomainConverterProvider,
      Provider<ExhibitorAdvertisementDataConverter> exhibitorAdvertisementDataConverterProvider) {
    this.mapDataGeneratorProvider = mapDataGeneratorProvider;
    this.bookmarkApiToBookmarkStateConverterProvider = bookmarkApiToBookmarkStateConverterProvider;
    this.fieldDomainConverterProvider = fieldDomainConverterProvider;
    this.exhibitorAdvertisementDataConverterProvider = exhibitorAdvertisementDataConverterProvider;
  }

  /**
   * Providers are read left to right on each call. A failure in one stops the rest, and nothing is
   * returned.
   */
  @Override
  public ExhibitorDetailConverter get() {
    return newInstance(mapDataGeneratorProvider.get(), bookmarkApiToBookmarkStateConverterProvider.get(), fieldDomainConverterProvider.get(), exhibitorAdvertisementDataConverterProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same four providers; each call returns a new
   * factory.
   */
  public static ExhibitorDetailConverterFactory create(
      Provider<MapDataGenerator> mapDataGeneratorProvider,
      Provider<BookmarkApiConverter> bookmarkApiToBookmarkStateConverterProvider,
      Provider<FieldDomainConverter> fieldDomainConverterProvider,
      Provider<ExhibitorAdvertisementDataConverter> exhibitorAdvertisementDataConverterProvider) {
    return new ExhibitorDetailConverterFactory(mapDataGeneratorProvider, bookmarkApiToBookmarkStateConverterProvider, fieldDomainConverterProvider, exhibitorAdvertisementDataConverterProvider);
  }

  /**
   * Skips the providers for callers that already hold all four dependencies, and it builds a new
   * converter every time.
   */
  public static ExhibitorDetailConverter newInstance(MapDataGenerator mapDataGenerator,
      BookmarkApiConverter bookmarkApiToBookmarkStateConverter,
      FieldDomainConverter fieldDomainConverter,
      ExhibitorAdvertisementDataConverter exhibitorAdvertisementDataConverter) {
    return new ExhibitorDetailConverter(mapDataGenerator, bookmarkApiToBookmarkStateConverter, fieldDomainConverter, exhibitorAdvertisementDataConverter);
  }
}
