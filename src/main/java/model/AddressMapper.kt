/*
 * Copies street, city and country by name, and turns the API's zipCode into postalCode.
 */
package model

import com.dravono.apps.android.coreapi.fragment.AddressFragment
import contact.ContactAddress

/** An API address as the edit pages keep it. */
object AddressMapper {
    fun map(address: AddressFragment): ContactAddress =
        ContactAddress(street = address.street, city = address.city, postalCode = address.zipCode, country = address.country)
}
