/*
 * Dagger factory for BasicExhibitorDataConverter. It stores a provider of BookmarkApiConverter,
 * and get asks that provider each time and hands the result to newInstance, which calls the
 * constructor directly. ProductStateConverterFactory in app.converters also takes a provider of
 * this converter type.
 */
package app.exhibitor;

import com.dravono.apps.core.data.model.BookmarkApiConverter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped binding that builds a BasicExhibitorDataConverter from a BookmarkApiConverter. Several
 * other factories in this package take that converter as a dependency.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BasicExhibitorDataConverterFactory implements Factory<BasicExhibitorDataConverter> {
  /**
   * Kept unresolved; the BookmarkApiConverter is requested only when get runs.
   */
  private final Provider<BookmarkApiConverter> bookmarkApiToBookmarkStateConverterProvider;

  public BasicExhibitorDataConverterFactory(
      Provider<BookmarkApiConverter> bookmarkApiToBookmarkStateConverterProvider) {
    this.bookmarkApiToBookmarkStateConverterProvider = bookmarkApiToBookmarkStateConverterProvider;
  }

  /**
   * Each call creates a new converter, so its consumers share one only if their provider caches
   * it.
   */
  @Override
  public BasicExhibitorDataConverter get() {
    return newInstance(bookmarkApiToBookmarkStateConverterProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the shared holder that dependency-free factories
   * such as ContextBookmarkUpdaterFactory use.
   */
  public static BasicExhibitorDataConverterFactory create(
      Provider<BookmarkApiConverter> bookmarkApiToBookmarkStateConverterProvider) {
    return new BasicExhibitorDataConverterFactory(bookmarkApiToBookmarkStateConverterProvider);
  }

  public static BasicExhibitorDataConverter newInstance(
      BookmarkApiConverter bookmarkApiToBookmarkStateConverter) {
    return new BasicExhibitorDataConverter(bookmarkApiToBookmarkStateConverter);
  }
}
