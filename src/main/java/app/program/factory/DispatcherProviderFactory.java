/*
 * Dagger factory for DispatcherProvider. It holds six providers, one per constructor argument,
 * resolves them all in get() and passes the values to newInstance() in constructor order: mapper,
 * bookmark converter, aggregation converter, category provider, item adapter, speaker source. No
 * provider is read before get(), and the factory keeps no other state, so one factory can serve
 * many get() calls.
 */
package app.program.factory;

import com.dravono.apps.core.data.model.BookmarkApiConverter;
import com.dravono.apps.core.ui.adapter.program.ProgramItemAdapter;
import app.aggregation.AggregationConverter;
import exhibitor.ExhibitorMapper;
import speakers.SpeakerDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Supplies a DispatcherProvider built from six providers. The DispatcherProvider constructor fixes
 * the order in which their values are passed.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DispatcherProviderFactory implements Factory<DispatcherProvider> {
    // Resolved first; the ExhibitorMapper becomes presenterSource.
    private final Provider<ExhibitorMapper> presenterSourceProvider;

    // Supplies the BookmarkApiConverter, which is passed second.
    private final Provider<BookmarkApiConverter> bookmarkStateConverterProvider;

    // Supplies the AggregationConverter that is stored as sessionConverter.
    private final Provider<AggregationConverter> sessionConverterProvider;

    // If this is backed by CategoryProviderFactory, each get() receives a new CategoryProvider,
    // because that factory builds one per call.
    private final Provider<CategoryProvider> categoryProviderProvider;

    private final Provider<ProgramItemAdapter> itemAdapterProvider;

    // Resolved last; its SpeakerDataSource becomes speakerConverter.
    private final Provider<SpeakerDataSource> speakerConverterProvider;

  // Only stores the providers; nothing is resolved here.
  public DispatcherProviderFactory(Provider<ExhibitorMapper> presenterSourceProvider,
      Provider<BookmarkApiConverter> bookmarkStateConverterProvider,
      Provider<AggregationConverter> sessionConverterProvider,
      Provider<CategoryProvider> categoryProviderProvider,
      Provider<ProgramItemAdapter> itemAdapterProvider,
      Provider<SpeakerDataSource> speakerConverterProvider) {
    this.presenterSourceProvider = presenterSourceProvider;
    this.bookmarkStateConverterProvider = bookmarkStateConverterProvider;
    this.sessionConverterProvider = sessionConverterProvider;
    this.categoryProviderProvider = categoryProviderProvider;
    this.itemAdapterProvider = itemAdapterProvider;
    this.speakerConverterProvider = speakerConverterProvider;
  }

  // The arguments are evaluated left to right, so a provider that throws leaves the later ones
  // unasked and no DispatcherProvider is built.
  @Override
  public DispatcherProvider get() {
    // Resolves all six providers on every call and returns a new DispatcherProvider. The
    // ProgramItemAdapter comes from its own provider, so each call may get a separate adapter
    // unless that binding returns one instance.
    return newInstance(presenterSourceProvider.get(), bookmarkStateConverterProvider.get(), sessionConverterProvider.get(), categoryProviderProvider.get(), itemAdapterProvider.get(), speakerConverterProvider.get());
  }

  // Like the constructor, it returns a new factory on each call; nothing is cached here, unlike
  // create() in the dependency-free factories.
  public static DispatcherProviderFactory create(
      Provider<ExhibitorMapper> presenterSourceProvider,
      Provider<BookmarkApiConverter> bookmarkStateConverterProvider,
      Provider<AggregationConverter> sessionConverterProvider,
      Provider<CategoryProvider> categoryProviderProvider,
      Provider<ProgramItemAdapter> itemAdapterProvider,
      Provider<SpeakerDataSource> speakerConverterProvider) {
    // Same argument order as the constructor.
    return new DispatcherProviderFactory(presenterSourceProvider, bookmarkStateConverterProvider, sessionConverterProvider, categoryProviderProvider, itemAdapterProvider, speakerConverterProvider);
  }

  // Builds from instances the caller already has, bypassing the providers.
  public static DispatcherProvider newInstance(ExhibitorMapper presenterSource,
      BookmarkApiConverter bookmarkStateConverter, AggregationConverter sessionConverter,
      CategoryProvider categoryProvider, ProgramItemAdapter itemAdapter,
      SpeakerDataSource speakerConverter) {
    // Passes the six objects to the constructor unchanged and unchecked.
    return new DispatcherProvider(presenterSource, bookmarkStateConverter, sessionConverter, categoryProvider, itemAdapter, speakerConverter);
  }
}
