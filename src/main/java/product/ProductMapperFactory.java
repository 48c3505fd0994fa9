/*
 * Factory for ProductMapper, which takes no dependencies, so one shared factory instance hands out
 * a fresh mapper on each get.
 */
package product;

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
public final class ProductMapperFactory implements Factory<ProductMapper> {
  // Builds a new ProductMapper on every call.
  @Override
  public ProductMapper get() {
    return newInstance();
  }

  // Always returns the same factory. It holds no state, so one instance serves every caller.
  public static ProductMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Public so a mapper can be built without going through the factory.
  public static ProductMapper newInstance() {
    return new ProductMapper();
  }

  // The holder class defers building INSTANCE until create first touches it, and JVM class
  // initialization runs that once even under concurrent calls.
  private static final class InstanceHolder {
    private static final ProductMapperFactory INSTANCE = new ProductMapperFactory();
  }
}
