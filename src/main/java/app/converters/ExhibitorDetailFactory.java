/*
 * Builds ExhibitorDetail objects for Dagger by pulling one instance from each of five converter
 * providers and passing them to the ExhibitorDetail constructor. The providers are stored once,
 * through the constructor or the static create helper, and are read only when get() runs, so
 * nothing is resolved early. newInstance is the one place that calls the constructor, so callers
 * that already hold the converters can skip the providers.
 */
package app.converters;

import app.exhibitor.ExhibitorListItemConverter;
import com.dravono.apps.core.data.model.BookmarkApiConverter;
import app.fields.FieldDomainConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExhibitorDetailFactory implements Factory<ExhibitorDetail> {
    // Providers are stored instead of their values, so each get() call obtains the converters
    // again. Whether that gives fresh or shared objects depends on how each provider is bound.
    private final Provider<FieldDomainConverter> fieldDomainConverterProvider;

    private final Provider<ExhibitorListItemConverter> basicExhibitorToExhibitorSummaryConverterProvider;

    private final Provider<BookmarkApiConverter> bookmarkStateConverterProvider;

    private final Provider<ProductBasicInfoConverter> basicInfoConverterProvider;

    private final Provider<ProductStateConverter> productBaseDataConverterProvider;

  public ExhibitorDetailFactory(Provider<FieldDomainConverter> fieldDomainConverterProvider,
      Provider<ExhibitorListItemConverter> basicExhibitorToExhibitorSummaryConverterProvider,
      Provider<BookmarkApiConverter> bookmarkStateConverterProvider,
      Provider<ProductBasicInfoConverter> basicInfoConverterProvider,
      Provider<ProductStateConverter> productBaseDataConverterProvider) {
    this.fieldDomainConverterProvider = fieldDomainConverterProvider;
    this.basicExhibitorToExhibitorSummaryConverterProvider = basicExhibitorToExhibitorSummaryConverterProvider;
    this.bookmarkStateConverterProvider = bookmarkStateConverterProvider;
    this.basicInfoConverterProvider = basicInfoConverterProvider;
    this.productBaseDataConverterProvider = productBaseDataConverterProvider;
  }

  @Override
  public ExhibitorDetail get() {
    // Arguments are positional and follow the ExhibitorDetail constructor order: field domain,
    // exhibitor list item, bookmark, product basic info, then product state. Each of the five
    // parameter types differs, so an accidental reordering fails to compile.
    return newInstance(fieldDomainConverterProvider.get(), basicExhibitorToExhibitorSummaryConverterProvider.get(), bookmarkStateConverterProvider.get(), basicInfoConverterProvider.get(), productBaseDataConverterProvider.get());
  }

  public static ExhibitorDetailFactory create(
      Provider<FieldDomainConverter> fieldDomainConverterProvider,
      Provider<ExhibitorListItemConverter> basicExhibitorToExhibitorSummaryConverterProvider,
      Provider<BookmarkApiConverter> bookmarkStateConverterProvider,
      Provider<ProductBasicInfoConverter> basicInfoConverterProvider,
      Provider<ProductStateConverter> productBaseDataConverterProvider) {
    // Has the same effect as the constructor: it wraps the providers without calling any of them.
    return new ExhibitorDetailFactory(fieldDomainConverterProvider, basicExhibitorToExhibitorSummaryConverterProvider, bookmarkStateConverterProvider, basicInfoConverterProvider, productBaseDataConverterProvider);
  }

  public static ExhibitorDetail newInstance(FieldDomainConverter fieldDomainConverter,
      ExhibitorListItemConverter basicExhibitorToExhibitorSummaryConverter,
      BookmarkApiConverter bookmarkStateConverter, ProductBasicInfoConverter basicInfoConverter,
      ProductStateConverter productBaseDataConverter) {
    return new ExhibitorDetail(fieldDomainConverter, basicExhibitorToExhibitorSummaryConverter, bookmarkStateConverter, basicInfoConverter, productBaseDataConverter);
  }
}
