/*
 * Dagger factory for ContextBookmarkUpdater, which has no dependencies. create returns the one
 * factory held in InstanceHolder, and get and newInstance both call the no-argument constructor.
 */
package app.exhibitor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Stateless, so create() hands out one shared factory held lazily in InstanceHolder.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContextBookmarkUpdaterFactory implements Factory<ContextBookmarkUpdater> {
  /**
   * A new ContextBookmarkUpdater is still built on each call. Only the factory itself is shared.
   */
  @Override
  public ContextBookmarkUpdater get() {
    return newInstance();
  }

  public static ContextBookmarkUpdaterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContextBookmarkUpdater newInstance() {
    return new ContextBookmarkUpdater();
  }

  /**
   * Initialized on first use of INSTANCE. The JVM runs class initialization only once, so
   * concurrent first calls still get the same factory.
   */
  private static final class InstanceHolder {
    private static final ContextBookmarkUpdaterFactory INSTANCE = new ContextBookmarkUpdaterFactory();
  }
}
