/*
 * Supplies PeopleListMapper instances for Dagger by gathering four dependencies from providers and
 * passing them to the mapper's constructor. create wraps the providers in a factory without
 * resolving them, get() resolves each provider once per call, and newInstance is the one place
 * that calls the constructor. One of the four inputs is EventPeopleConverter, the type
 * EventPeopleConverterFactory produces, so resolving this mapper can pull in that converter's
 * dependencies too.
 */
package converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import common.PaginationDataConverter;
import common.ViewModeConverter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PeopleListMapperFactory implements Factory<PeopleListMapper> {
  private final Provider<ViewModeConverter> viewModeConverterProvider;

  private final Provider<EventPeopleConverter> eventPeopleConverterProvider;

  private final Provider<PaginationDataConverter> paginationDataConverterProvider;

  private final Provider<PeopleListViewSortConverter> peopleListViewSortConverterProvider;

  public PeopleListMapperFactory(Provider<ViewModeConverter> viewModeConverterProvider,
      Provider<EventPeopleConverter> eventPeopleConverterProvider,
      Provider<PaginationDataConverter> paginationDataConverterProvider,
      Provider<PeopleListViewSortConverter> peopleListViewSortConverterProvider) {
    this.viewModeConverterProvider = viewModeConverterProvider;
    this.eventPeopleConverterProvider = eventPeopleConverterProvider;
    this.paginationDataConverterProvider = paginationDataConverterProvider;
    this.peopleListViewSortConverterProvider = peopleListViewSortConverterProvider;
  }

  @Override
  public PeopleListMapper get() {
    // Arguments are resolved left to right in the constructor's order: view mode, event people,
    // pagination, then sort. Each call builds a new PeopleListMapper.
    return newInstance(viewModeConverterProvider.get(), eventPeopleConverterProvider.get(), paginationDataConverterProvider.get(), peopleListViewSortConverterProvider.get());
  }

  public static PeopleListMapperFactory create(
      Provider<ViewModeConverter> viewModeConverterProvider,
      Provider<EventPeopleConverter> eventPeopleConverterProvider,
      Provider<PaginationDataConverter> paginationDataConverterProvider,
      Provider<PeopleListViewSortConverter> peopleListViewSortConverterProvider) {
    return new PeopleListMapperFactory(viewModeConverterProvider, eventPeopleConverterProvider, paginationDataConverterProvider, peopleListViewSortConverterProvider);
  }

  // Bypasses the providers for callers that already hold all four dependencies, and forwards them
  // to the constructor in the order they are declared here.
  public static PeopleListMapper newInstance(ViewModeConverter viewModeConverter,
      EventPeopleConverter eventPeopleConverter, PaginationDataConverter paginationDataConverter,
      PeopleListViewSortConverter peopleListViewSortConverter) {
    return new PeopleListMapper(viewModeConverter, eventPeopleConverter, paginationDataConverter, peopleListViewSortConverter);
  }
}
