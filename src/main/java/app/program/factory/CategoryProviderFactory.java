/*
 * Dagger factory for CategoryProvider, which has an empty constructor: create() hands out the
 * holder's single factory, and get() goes through newInstance() to that constructor.
 */
package app.program.factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * CategoryProvider takes no dependencies, so this factory holds no state and one shared factory is
 * enough.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CategoryProviderFactory implements Factory<CategoryProvider> {
  // Returns a new CategoryProvider every time; only the factory is shared.
  @Override
  public CategoryProvider get() {
    return newInstance();
  }

  public static CategoryProviderFactory create() {
    return SingletonHolder.INSTANCE;
  }

  // Usable without a factory, since the class needs nothing.
  public static CategoryProvider newInstance() {
    return new CategoryProvider();
  }

  // Initialized once, on the first create() call.
  private static final class SingletonHolder {
    private static final CategoryProviderFactory INSTANCE = new CategoryProviderFactory();
  }
}
