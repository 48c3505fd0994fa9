package com.dravono.apps.core.data.repository

import app.converters.ProductList
import app.converters.ProductPage
import com.dravono.apps.core.data.graphql.CursorDataToPaginationInputConverter
import com.dravono.apps.core.data.graphql.core.CoreProductApiClient
import mycommunity.MyCommunityViewDataConverter
import product.ProductDomainDataConverter
import com.dravono.apps.core.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/** Built by its checked-in factory; nothing calls a member yet. */
class ProductRepository @Inject constructor(
    private val coreProductApiClient: CoreProductApiClient,
    private val productDomainDataConverter: ProductDomainDataConverter,
    private val productListDomainDataConverter: ProductList,
    private val cursorDataToPaginationInputConverter: CursorDataToPaginationInputConverter,
    private val productsConnectionConverter: ProductPage,
    private val myCommunityViewDataConverter: MyCommunityViewDataConverter,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
)
