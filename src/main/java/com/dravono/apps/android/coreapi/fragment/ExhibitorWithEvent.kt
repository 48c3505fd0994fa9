/*
 * The event-scoped half of an exhibitor's page: every list is non-null, and each element wraps a
 * shared fragment, so readers reach the data one level down. The two flags are required.
 */
package com.dravono.apps.android.coreapi.fragment

data class ExhibitorWithEvent(
    val fields: List<Field>,
    val documents: List<Document>,
    val linkedExhibitors: List<LinkedExhibitor>,
    val advertisements: List<Advertisement>,
    val locations: List<Location>,
    val canTalkTo: Boolean,
    val isBookmarked: Boolean,
) {
    data class Field(val fieldUnion: FieldUnion)
    /**
     * Nested Document shadows the top-level one, so the documents list holds these wrappers and
     * the file data sits in document.
     */
    data class Document(val document: com.dravono.apps.android.coreapi.fragment.Document)
    data class LinkedExhibitor(val basicEventExhibitorInfo: BasicEventExhibitorInfo)
    data class Advertisement(val exhibitorAdvertisementFragment: ExhibitorAdvertisementFragment)
    data class Location(val id: String, val name: String)
    /**
     * productCount is carried as given and is independent of products.size.
     */
    data class Category(val category: Category1, val productCount: Int, val products: List<Product>)
    data class Category1(val productCategory: ProductCategory)
    data class Product(val productBasicInfoWithEvent: ProductBasicInfoWithEvent)
}
