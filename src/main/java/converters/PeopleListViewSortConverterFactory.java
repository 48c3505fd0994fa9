/*
 * Supplies PeopleListViewSortConverter instances through a no-argument constructor, so the factory
 * needs no providers and a single shared factory object serves every caller.
 */
package converters;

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
public final class PeopleListViewSortConverterFactory implements Factory<PeopleListViewSortConverter> {
  @Override
  public PeopleListViewSortConverter get() {
    return newInstance();
  }

  public static PeopleListViewSortConverterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PeopleListViewSortConverter newInstance() {
    return new PeopleListViewSortConverter();
  }

  // The holder class defers creating INSTANCE until create() first touches it, and JVM class
  // initialization makes that one-time creation thread-safe.
  private static final class InstanceHolder {
    private static final PeopleListViewSortConverterFactory INSTANCE = new PeopleListViewSortConverterFactory();
  }
}
