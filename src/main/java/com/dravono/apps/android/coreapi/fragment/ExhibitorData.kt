/*
 * An exhibitor's contact and presentation data; phone numbers and social networks are non-null
 * lists, possibly empty, while address, banner and description are optional.
 */
package com.dravono.apps.android.coreapi.fragment

data class ExhibitorData(
    val phoneNumbers: List<PhoneNumber>,
    val websiteUrl: String?,
    val socialNetworks: List<SocialNetwork>,
    val htmlDescription: String?,
    val address: Address?,
    val banner: String?,
) {
    /**
     * Shadows the top-level PhoneNumber, so phoneNumbers here carry only formattedNumber and no
     * type.
     */
    data class PhoneNumber(val formattedNumber: String?)
    data class SocialNetwork(val socialNetwork: com.dravono.apps.android.coreapi.fragment.SocialNetwork)
    data class Address(val address: AddressFragment)
    /**
     * productCount is stored as given; nothing here ties it to products.size.
     */
    data class Category(val category: Category1, val productCount: Int, val products: List<Product>)
    data class Category1(val productCategory: ProductCategory)
    data class Product(val productBasicInfo: ProductBasicInfo)
}
