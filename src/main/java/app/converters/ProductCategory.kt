/*
 * Domain category with an optional display color string and image URL.
 */
package app.converters

data class ProductCategory(
  val id: String,
  val name: String,
  val hexColor: String?,
  val imageUrl: String?
)
