package app.program.factory;

import appstate.AdapterContext;
import com.dravono.apps.core.data.EventApiRepository;
import com.dravono.apps.core.data.SessionManager;
import com.dravono.apps.core.ui.adapter.program.ProgramAdapter;
import com.dravono.apps.core.ui.adapter.program.ProgramItemAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Supplies a ProgramAdapter from AdapterContext, SessionManager, EventApiRepository and
 * ProgramItemAdapter providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgramAdapterFactory implements Factory<ProgramAdapter> {
    private final Provider<AdapterContext> adapterContextProvider;

    private final Provider<SessionManager> sessionManagerProvider;

    private final Provider<EventApiRepository> programDataSourceProvider;

    private final Provider<ProgramItemAdapter> programItemFactoryProvider;

  // The providers are kept unresolved, so none of the four dependencies is created before get().
  public ProgramAdapterFactory(Provider<AdapterContext> adapterContextProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<EventApiRepository> programDataSourceProvider,
      Provider<ProgramItemAdapter> programItemFactoryProvider) {
    this.adapterContextProvider = adapterContextProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.programDataSourceProvider = programDataSourceProvider;
    this.programItemFactoryProvider = programItemFactoryProvider;
  }

  @Override
  public ProgramAdapter get() {
    // Each call builds a new ProgramAdapter. It shares the session manager or repository with
    // other objects only if those providers return a single instance.
    return newInstance(adapterContextProvider.get(), sessionManagerProvider.get(), programDataSourceProvider.get(), programItemFactoryProvider.get());
  }

  public static ProgramAdapterFactory create(Provider<AdapterContext> adapterContextProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<EventApiRepository> programDataSourceProvider,
      Provider<ProgramItemAdapter> programItemFactoryProvider) {
    return new ProgramAdapterFactory(adapterContextProvider, sessionManagerProvider, programDataSourceProvider, programItemFactoryProvider);
  }

  // Direct construction from existing instances, bypassing the providers.
  public static ProgramAdapter newInstance(AdapterContext adapterContext,
      SessionManager sessionManager, EventApiRepository programDataSource,
      ProgramItemAdapter programItemFactory) {
    return new ProgramAdapter(adapterContext, sessionManager, programDataSource, programItemFactory);
  }
}
