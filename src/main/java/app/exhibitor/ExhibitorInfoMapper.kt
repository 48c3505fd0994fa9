/*
 * Flattens an exhibitor API fragment into ExhibitorInfo, keeping only the phone numbers that have
 * a formatted form and passing the banner on as the image.
 */
package app.exhibitor

import app.exhibitorinfo.ExhibitorInfo
import com.dravono.apps.android.coreapi.fragment.ExhibitorData
import javax.inject.Inject

class ExhibitorInfoMapper @Inject constructor() {
    fun convertExhibitor(exhibitor: ExhibitorData): ExhibitorInfo {
        // A null address fragment gives a null address.
        return ExhibitorInfo(
            phoneNumbers = exhibitor.phoneNumbers.mapNotNull { it.formattedNumber },
            websiteUrl = exhibitor.websiteUrl,
            socialNetworks = exhibitor.socialNetworks.map { it.socialNetwork },
            htmlContent = exhibitor.htmlDescription,
            address = exhibitor.address?.address,
            imageUrl = exhibitor.banner,
        )
    }
}
