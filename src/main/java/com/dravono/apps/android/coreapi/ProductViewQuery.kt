package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ProductCategory

class ProductViewQuery {
    data class Category(val category: Category1)
    data class Category1(val productCategory: ProductCategory)
}
