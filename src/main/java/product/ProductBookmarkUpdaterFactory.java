/*
 * Factory for ProductBookmarkUpdater: create wraps a provider of the editor, get resolves the
 * editor through it, and newInstance calls the constructor directly.
 */
package product;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.converters.ProductContextEditor;

import javax.inject.Provider;

/**
 * Builds a ProductBookmarkUpdater from a single ProductContextEditor.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProductBookmarkUpdaterFactory implements Factory<ProductBookmarkUpdater> {
  // Kept as a provider, so the editor is obtained only when get runs, not when the factory is
  // built.
  private final Provider<ProductContextEditor> productContextEditorProvider;

  public ProductBookmarkUpdaterFactory(Provider<ProductContextEditor> productContextEditorProvider) {
    this.productContextEditorProvider = productContextEditorProvider;
  }

  // The provider is queried on every call, so whether updaters share a converter depends on how
  // that provider is scoped.
  @Override
  public ProductBookmarkUpdater get() {
    return newInstance(productContextEditorProvider.get());
  }

  // Returns a new factory on each call, unlike ProductMapperFactory.create, because each factory
  // holds its own provider.
  public static ProductBookmarkUpdaterFactory create(Provider<ProductContextEditor> productContextEditorProvider) {
    return new ProductBookmarkUpdaterFactory(productContextEditorProvider);
  }

  // Skips the provider, for callers that already hold a converter.
  public static ProductBookmarkUpdater newInstance(ProductContextEditor productContextEditor) {
    return new ProductBookmarkUpdater(productContextEditor);
  }
}
