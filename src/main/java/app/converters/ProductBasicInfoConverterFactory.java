/*
 * Dagger factory binding for ProductBasicInfoConverter. The constructor or create stores a
 * provider of the bookmark converter, get asks that provider and passes its result to newInstance,
 * and newInstance calls the converter's constructor directly. Nothing is requested from the
 * provider until get runs.
 */
package app.converters;

import com.dravono.apps.core.data.model.BookmarkApiConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Supplies a ProductBasicInfoConverter whose only dependency is a BookmarkApiConverter.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductBasicInfoConverterFactory implements Factory<ProductBasicInfoConverter> {
    // Kept unresolved, so building the factory never asks for a BookmarkApiConverter.
    private final Provider<BookmarkApiConverter> bookmarkStateConverterProvider;

  public ProductBasicInfoConverterFactory(
      Provider<BookmarkApiConverter> bookmarkStateConverterProvider) {
    this.bookmarkStateConverterProvider = bookmarkStateConverterProvider;
  }

  @Override
  public ProductBasicInfoConverter get() {
    // Returns a new converter on every call. The bookmark converter is shared only if its provider
    // returns the same instance each time.
    return newInstance(bookmarkStateConverterProvider.get());
  }

  // Does the same as the constructor and returns a new factory each time; the provider is not
  // checked here.
  public static ProductBasicInfoConverterFactory create(
      Provider<BookmarkApiConverter> bookmarkStateConverterProvider) {
    return new ProductBasicInfoConverterFactory(bookmarkStateConverterProvider);
  }

  public static ProductBasicInfoConverter newInstance(
      BookmarkApiConverter bookmarkStateConverter) {
    return new ProductBasicInfoConverter(bookmarkStateConverter);
  }
}
