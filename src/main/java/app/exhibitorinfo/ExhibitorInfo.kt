/*
 * An exhibitor's contact details: phone numbers and social networks as lists, plus an optional
 * website, HTML content, address and image URL.
 */
package app.exhibitorinfo

import com.dravono.apps.android.coreapi.fragment.AddressFragment
import com.dravono.apps.android.coreapi.fragment.SocialNetwork

data class ExhibitorInfo(
    val phoneNumbers: List<String>,
    val websiteUrl: String?,
    val socialNetworks: List<SocialNetwork>,
    val htmlContent: String?,
    val address: AddressFragment?,
    val imageUrl: String?,
)
