/*
 * Dagger factory for BookmarkProgramUseCase. It stores four providers at construction and, in
 * get(), resolves them in constructor order and hands the results to newInstance(), which calls
 * the use case constructor. create() and the public constructor do the same thing, so each call
 * makes a separate factory holding the given providers.
 */
package app.program.factory;

import appstate.AdapterContext;
import com.dravono.apps.core.data.EventApiRepository;
import com.dravono.apps.core.data.SessionManager;
import com.dravono.apps.core.ui.adapter.program.BookmarkProgramUseCase;
import com.dravono.apps.core.ui.adapter.program.ProgramItemAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Supplies a BookmarkProgramUseCase from AdapterContext, SessionManager, EventApiRepository and
 * ProgramItemAdapter providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BookmarkProgramUseCaseFactory implements Factory<BookmarkProgramUseCase> {
    // Resolved first in get(); supplies the AdapterContext argument.
    private final Provider<AdapterContext> adapterContextProvider;

    private final Provider<SessionManager> sessionManagerProvider;

    // Supplies the EventApiRepository, which is passed third.
    private final Provider<EventApiRepository> programDataSourceProvider;

    // Supplies the ProgramItemAdapter, which is passed last; if this is backed by
    // ProgramItemAdapterFactory, every get() receives a new adapter.
    private final Provider<ProgramItemAdapter> programItemFactoryProvider;

  // The providers are kept unresolved, so none of the four dependencies is created before get().
  public BookmarkProgramUseCaseFactory(Provider<AdapterContext> adapterContextProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<EventApiRepository> programDataSourceProvider,
      Provider<ProgramItemAdapter> programItemFactoryProvider) {
    this.adapterContextProvider = adapterContextProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.programDataSourceProvider = programDataSourceProvider;
    this.programItemFactoryProvider = programItemFactoryProvider;
  }

  // Java evaluates the arguments left to right, so if one provider throws, the later ones are not
  // asked and no use case is built.
  @Override
  public BookmarkProgramUseCase get() {
    // Each call builds a new BookmarkProgramUseCase. It shares the session manager or repository with
    // other objects only if those providers return a single instance.
    return newInstance(adapterContextProvider.get(), sessionManagerProvider.get(), programDataSourceProvider.get(), programItemFactoryProvider.get());
  }

  public static BookmarkProgramUseCaseFactory create(Provider<AdapterContext> adapterContextProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<EventApiRepository> programDataSourceProvider,
      Provider<ProgramItemAdapter> programItemFactoryProvider) {
    // Equivalent to calling the constructor.
    return new BookmarkProgramUseCaseFactory(adapterContextProvider, sessionManagerProvider, programDataSourceProvider, programItemFactoryProvider);
  }

  // Direct construction from existing instances, bypassing the providers.
  public static BookmarkProgramUseCase newInstance(AdapterContext adapterContext,
      SessionManager sessionManager, EventApiRepository programDataSource,
      ProgramItemAdapter programItemFactory) {
    // The four objects go straight to the constructor; nothing here checks them for null.
    return new BookmarkProgramUseCase(adapterContext, sessionManager, programDataSource, programItemFactory);
  }
}
