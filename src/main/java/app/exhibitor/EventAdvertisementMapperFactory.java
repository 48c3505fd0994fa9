/*
 * Dagger factory for EventAdvertisementMapper, which needs no dependencies. create returns the one
 * instance from InstanceHolder, and get defers to newInstance, which calls the no-argument
 * constructor.
 */
package app.exhibitor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Stateless binding, so create() returns the single lazily held factory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventAdvertisementMapperFactory implements Factory<EventAdvertisementMapper> {
  /**
   * Every call still constructs a new EventAdvertisementMapper.
   */
  @Override
  public EventAdvertisementMapper get() {
    return newInstance();
  }

  public static EventAdvertisementMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EventAdvertisementMapper newInstance() {
    return new EventAdvertisementMapper();
  }

  /**
   * Initialized only when create first reads INSTANCE; class initialization runs once, so all
   * callers share this factory.
   */
  private static final class InstanceHolder {
    private static final EventAdvertisementMapperFactory INSTANCE = new EventAdvertisementMapperFactory();
  }
}
