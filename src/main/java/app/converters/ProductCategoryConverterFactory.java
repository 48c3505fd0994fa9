/*
 * Supplies ProductCategoryConverter objects to Dagger. The converter takes no dependencies, so
 * this factory holds no fields and one shared factory object serves every caller.
 */
package app.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductCategoryConverterFactory implements Factory<ProductCategoryConverter> {
  @Override
  public ProductCategoryConverter get() {
    return newInstance();
  }

  public static ProductCategoryConverterFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static ProductCategoryConverter newInstance() {
    return new ProductCategoryConverter();
  }

  // The holder class delays creating the shared factory until create() first touches it, and JVM
  // class initialization runs that creation once.
  private static final class SingletonHolder {
    private static final ProductCategoryConverterFactory INSTANCE = new ProductCategoryConverterFactory();
  }
}
