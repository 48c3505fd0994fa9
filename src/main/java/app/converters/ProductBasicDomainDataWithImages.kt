/*
 * Pairs a product's basic data with the URLs of all its images.
 */
package app.converters

data class ProductBasicDomainDataWithImages(
  val basicData: ProductBasicDomainData,
  val allImagesUrls: List<String>
)
