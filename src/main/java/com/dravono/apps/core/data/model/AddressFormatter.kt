/*
 * Joins the parts of an address into one display line, or returns null when no part is left.
 */
package com.dravono.apps.core.data.model

import com.dravono.apps.android.coreapi.fragment.AddressFragment
import javax.inject.Inject

/** Writes an address on one line: street, zip code and city, country; blank parts are left out. */
class AddressFormatter @Inject constructor() {
    /**
     * Zip code and city are joined with a space first: street null, zip 69001, city Lyon and
     * country France give "69001 Lyon, France". If every part is blank, the result is null.
     */
    fun format(address: AddressFragment): String? =
        listOf(address.street, listOfNotNull(address.zipCode, address.city).joinToString(" "), address.country)
            .filterNot { it.isNullOrBlank() }
            .joinToString(", ")
            .ifEmpty { null }
}
