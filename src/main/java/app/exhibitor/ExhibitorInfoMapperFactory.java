/*
 * Dagger factory for ExhibitorInfoMapper, which takes no constructor arguments: create() returns
 * the one holder-held factory, and get() delegates to newInstance(), which calls the constructor.
 */
package app.exhibitor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No dependencies, so one shared factory from InstanceHolder serves all callers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExhibitorInfoMapperFactory implements Factory<ExhibitorInfoMapper> {
  /**
   * Only the factory is shared. Each call returns a new ExhibitorInfoMapper.
   */
  @Override
  public ExhibitorInfoMapper get() {
    return newInstance();
  }

  public static ExhibitorInfoMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExhibitorInfoMapper newInstance() {
    return new ExhibitorInfoMapper();
  }

  /**
   * Nested holder, so INSTANCE is built by JVM class initialization the first time create() reads
   * it, and only once even with concurrent callers.
   */
  private static final class InstanceHolder {
    private static final ExhibitorInfoMapperFactory INSTANCE = new ExhibitorInfoMapperFactory();
  }
}
