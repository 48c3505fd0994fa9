/*
 * One category's products; productCount is stored apart and need not equal products.size.
 */
package app.converters

data class ProductsByCategory<T>(val category: ProductCategory, val productCount: Int, val products: List<T>)
