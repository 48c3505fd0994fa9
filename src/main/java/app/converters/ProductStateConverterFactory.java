/*
 * Dagger factory that wires a ProductStateConverter from a basic exhibitor data converter, a basic
 * info converter and a bookmark converter. The constructor or create stores three providers. get
 * reads them in that order and hands the results to newInstance, which calls the converter's
 * constructor. A provider's own get may build further objects, so one call here can set off a
 * chain of construction.
 */
package app.converters;

import app.exhibitor.BasicExhibitorDataConverter;
import com.dravono.apps.core.data.model.BookmarkApiConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Supplies a ProductStateConverter built from three providers. It holds the providers rather than
 * their values, so nothing is built until get() runs.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductStateConverterFactory implements Factory<ProductStateConverter> {
    // BasicExhibitorDataConverterFactory in app.exhibitor is a factory of this type, and it builds
    // each converter from a BookmarkApiConverter.
    private final Provider<BasicExhibitorDataConverter> basicExhibitorDataConverterProvider;

    // ProductBasicInfoConverterFactory in this package is a factory of this type, and it also asks
    // a bookmark converter provider.
    private final Provider<ProductBasicInfoConverter> basicInfoConverterProvider;

    // The bookmark converter is requested here directly as well, in addition to any request made
    // inside the other two providers.
    private final Provider<BookmarkApiConverter> bookmarkStateConverterProvider;

  public ProductStateConverterFactory(
      Provider<BasicExhibitorDataConverter> basicExhibitorDataConverterProvider,
      Provider<ProductBasicInfoConverter> basicInfoConverterProvider,
      Provider<BookmarkApiConverter> bookmarkStateConverterProvider) {
    this.basicExhibitorDataConverterProvider = basicExhibitorDataConverterProvider;
    this.basicInfoConverterProvider = basicInfoConverterProvider;
    this.bookmarkStateConverterProvider = bookmarkStateConverterProvider;
  }

  @Override
  public ProductStateConverter get() {
    // Each call asks every provider again and returns a new converter. The argument order must
    // match the ProductStateConverter constructor.
    return newInstance(basicExhibitorDataConverterProvider.get(), basicInfoConverterProvider.get(), bookmarkStateConverterProvider.get());
  }

  // Takes the same three providers in the same order as the constructor and returns a new factory
  // on each call, without checking them.
  public static ProductStateConverterFactory create(
      Provider<BasicExhibitorDataConverter> basicExhibitorDataConverterProvider,
      Provider<ProductBasicInfoConverter> basicInfoConverterProvider,
      Provider<BookmarkApiConverter> bookmarkStateConverterProvider) {
    return new ProductStateConverterFactory(basicExhibitorDataConverterProvider, basicInfoConverterProvider, bookmarkStateConverterProvider);
  }

  // Builds directly from instances the caller already has, skipping the providers.
  public static ProductStateConverter newInstance(
      BasicExhibitorDataConverter basicExhibitorDataConverter, ProductBasicInfoConverter basicInfoConverter,
      BookmarkApiConverter bookmarkStateConverter) {
    return new ProductStateConverter(basicExhibitorDataConverter, basicInfoConverter, bookmarkStateConverter);
  }
}
