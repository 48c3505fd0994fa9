/*
 * Supplies ProgramList to Dagger's graph. Since ProgramList takes no constructor arguments, the
 * factory holds no state, and newInstance can build one without any factory.
 */
package schedule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProgramListFactory implements Factory<ProgramList> {
  // Builds a new ProgramList on every call.
  @Override
  public ProgramList get() {
    return newInstance();
  }

  // Always the same factory, created lazily through InstanceHolder on first use.
  public static ProgramListFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProgramList newInstance() {
    return new ProgramList();
  }

  // Class initialisation on the JVM is thread-safe, so even concurrent first calls to create see
  // one INSTANCE.
  private static final class InstanceHolder {
    private static final ProgramListFactory INSTANCE = new ProgramListFactory();
  }
}
