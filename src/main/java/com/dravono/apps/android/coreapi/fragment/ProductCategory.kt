/*
 * A product category; its color and image are optional.
 */
package com.dravono.apps.android.coreapi.fragment

data class ProductCategory(val id: String, val name: String, val color: String?, val imageUrl: String?)
