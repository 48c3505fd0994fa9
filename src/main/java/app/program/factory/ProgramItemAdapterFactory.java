/*
 * Dagger factory for ProgramItemAdapter, whose constructor takes no arguments: get() calls
 * newInstance(), and create() returns the one factory in SingletonHolder, so all callers share the
 * factory but never an adapter.
 */
package app.program.factory;

import com.dravono.apps.core.ui.adapter.program.ProgramItemAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Stateless factory for ProgramItemAdapter. get() returns a new adapter on every call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgramItemAdapterFactory implements Factory<ProgramItemAdapter> {
  @Override
  public ProgramItemAdapter get() {
    return newInstance();
  }

  public static ProgramItemAdapterFactory create() {
    return SingletonHolder.INSTANCE;
  }

  // Direct construction without a factory; gives the same kind of fresh adapter as get().
  public static ProgramItemAdapter newInstance() {
    return new ProgramItemAdapter();
  }

  // The single factory instance is built when create() first reads it. Class initialization yields
  // one instance even with concurrent callers.
  private static final class SingletonHolder {
    private static final ProgramItemAdapterFactory INSTANCE = new ProgramItemAdapterFactory();
  }
}
