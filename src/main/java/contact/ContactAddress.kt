package contact

import java.io.Serializable

/** A postal address as the profile edit page takes it, each part optional. */
data class ContactAddress(
    val street: String? = null,
    val city: String? = null,
    val region: String? = null,
    val postalCode: String? = null,
    val country: String? = null,
) : Serializable {

    /** This address, or null when no part of it is filled. */
    fun orNullIfEmpty(): ContactAddress? =
        if (listOf(street, city, region, postalCode, country).all { it.isNullOrBlank() }) null else this
}
