/*
 * Builds ItemsListAdapter objects for Dagger from six dependencies: base dependencies, a product
 * adapter, a product mapper, a product state converter, a product cell and a product context
 * editor. The factory stores a provider for each; get resolves all six and hands them to
 * newInstance, which calls the ItemsListAdapter constructor in the same order. Several of these
 * types also feed ItemsListPresenterFactory and ItemDetailsViewModelFactory, so how their
 * providers are bound decides whether those screens share instances.
 */
package com.dravono.apps.feature.items.list;

import com.dravono.apps.core.ui.adapter.vh.product.ProductAdapter;
import com.dravono.apps.core.ui.adapter.vh.product.ProductCell;
import com.dravono.apps.core.ui.base.BaseDependencies;

import app.converters.ProductStateConverter;
import app.converters.ProductContextEditor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import product.ProductMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ItemsListAdapterFactory implements Factory<ItemsListAdapter> {
  private final Provider<BaseDependencies> baseProvider;

  // Named adapterProvider here, it supplies the same ProductAdapter type that the presenter and
  // view model factories take as productAdapterProvider.
  private final Provider<ProductAdapter> adapterProvider;

  private final Provider<ProductMapper> productMapperProvider;

  private final Provider<ProductStateConverter> productStateConverterProvider;

  private final Provider<ProductCell> productCellProvider;

  private final Provider<ProductContextEditor> productContextEditorProvider;

  public ItemsListAdapterFactory(Provider<BaseDependencies> baseProvider,
      Provider<ProductAdapter> adapterProvider, Provider<ProductMapper> productMapperProvider,
      Provider<ProductStateConverter> productStateConverterProvider,
      Provider<ProductCell> productCellProvider,
      Provider<ProductContextEditor> productContextEditorProvider) {
    this.baseProvider = baseProvider;
    this.adapterProvider = adapterProvider;
    this.productMapperProvider = productMapperProvider;
    this.productStateConverterProvider = productStateConverterProvider;
    this.productCellProvider = productCellProvider;
    this.productContextEditorProvider = productContextEditorProvider;
  }

  @Override
  public ItemsListAdapter get() {
    // Providers are resolved left to right in argument order on every call, so each adapter built
    // gets whatever its providers return at that moment.
    return newInstance(baseProvider.get(), adapterProvider.get(), productMapperProvider.get(), productStateConverterProvider.get(), productCellProvider.get(), productContextEditorProvider.get());
  }

  public static ItemsListAdapterFactory create(Provider<BaseDependencies> baseProvider,
      Provider<ProductAdapter> adapterProvider, Provider<ProductMapper> productMapperProvider,
      Provider<ProductStateConverter> productStateConverterProvider,
      Provider<ProductCell> productCellProvider,
      Provider<ProductContextEditor> productContextEditorProvider) {
    return new ItemsListAdapterFactory(baseProvider, adapterProvider, productMapperProvider, productStateConverterProvider, productCellProvider, productContextEditorProvider);
  }

  // Takes resolved values instead of providers; get funnels through here, so the constructor call
  // lives in one place.
  public static ItemsListAdapter newInstance(BaseDependencies base, ProductAdapter adapter,
      ProductMapper productMapper, ProductStateConverter productStateConverter,
      ProductCell productCell, ProductContextEditor productContextEditor) {
    return new ItemsListAdapter(base, adapter, productMapper, productStateConverter, productCell, productContextEditor);
  }
}
