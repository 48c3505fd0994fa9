/*
 * Supplies EmptyData objects, building a new one on every get() or newInstance() call, while
 * create() hands out one shared factory.
 */
package app.exhibitor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EmptyDataFactory implements Factory<EmptyData> {
  @Override
  public EmptyData get() {
    return newInstance();
  }

  public static EmptyDataFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EmptyData newInstance() {
    return new EmptyData();
  }

  /**
   * INSTANCE is built once, the first time create() touches this class, because the JVM
   * initializes the class only once.
   */
  private static final class InstanceHolder {
    private static final EmptyDataFactory INSTANCE = new EmptyDataFactory();
  }
}
