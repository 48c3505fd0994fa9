/*
 * Supplies ProgramItem instances for Dagger from a single EventDomainData dependency. get() reads
 * the provider once per call and passes the value to newInstance, which wraps it in a new
 * ProgramItem.
 */
package schedule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.exhibitor.EventDomainData;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProgramItemFactory implements Factory<ProgramItem> {
  // Resolution is deferred to each get() call, so the item passed in reflects the provider's
  // binding at that time.
  private final Provider<EventDomainData> itemProvider;

  public ProgramItemFactory(Provider<EventDomainData> itemProvider) {
    this.itemProvider = itemProvider;
  }

  @Override
  public ProgramItem get() {
    return newInstance(itemProvider.get());
  }

  public static ProgramItemFactory create(Provider<EventDomainData> itemProvider) {
    return new ProgramItemFactory(itemProvider);
  }

  public static ProgramItem newInstance(EventDomainData item) {
    return new ProgramItem(item);
  }
}
