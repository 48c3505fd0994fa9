/*
 * Supplies ProductContextEditor, which takes no dependencies, so the factory holds no fields and
 * one shared factory is enough. create hands out that single object, while get and newInstance
 * both build editors.
 */
package app.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Stateless factory. get() and newInstance() both return a new ProductContextEditor on each call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductContextEditorFactory implements Factory<ProductContextEditor> {
  @Override
  public ProductContextEditor get() {
    return newInstance();
  }

  public static ProductContextEditorFactory create() {
    return SingletonHolder.INSTANCE;
  }

  // Static entry point for callers that want an editor without going through a factory object.
  public static ProductContextEditor newInstance() {
    return new ProductContextEditor();
  }

  // Created on the first create() call. Class initialization runs once, so every caller shares
  // this instance.
  private static final class SingletonHolder {
    private static final ProductContextEditorFactory INSTANCE = new ProductContextEditorFactory();
  }
}
