/*
 * Turns API category fragments into domain ProductCategory values, one per input, keeping the list
 * order.
 */
package app.converters

import com.dravono.apps.android.coreapi.ProductViewQuery
import javax.inject.Inject

class ProductCategoryConverter @Inject constructor() {
  /**
   * The parameter uses the fully qualified API type because the domain ProductCategory in this
   * package has the same simple name.
   */
  fun convert(productCategory: com.dravono.apps.android.coreapi.fragment.ProductCategory): ProductCategory {
    return ProductCategory(
      id = productCategory.id,
      name = productCategory.name,
      hexColor = productCategory.color,
      imageUrl = productCategory.imageUrl
    )
  }
  
  fun convertList(productCategories: List<ProductViewQuery.Category>): List<ProductCategory> {
    return productCategories.map { convert(it.category.productCategory) }
  }
}
