/*
 * Turns one API event advertisement fragment into either an exhibitor-linked advertisement or a
 * redirect advertisement, or null when neither variant is present. The mapper keeps no state, and
 * EventMapper calls it once per advertisement, dropping the nulls.
 */
package app.exhibitor

import com.dravono.apps.android.coreapi.fragment.EventAdvertisementFragment
import javax.inject.Inject

/**
 * Mapper class accountable for converting Graphql EventAdvertisement objects into App domain specific EventAdvertisement
 * hierarchy
 */
class EventAdvertisementMapper @Inject constructor() {

    /**
     * Convert [EventAdvertisementFragment] into corresponding subclass of [Advertisement]
     */
    @Suppress("ReturnCount")
    fun toAdvertisement(fragment: EventAdvertisementFragment): Advertisement? {
        val exhibitorAd = fragment.eventAdvertisementWithExhibitorFragment
        val redirectAd = fragment.eventAdvertisementWithRedirectUrlFragment
        // The exhibitor variant is checked first, so if both fragments are set the redirect data
        // is ignored.
        return when {
            exhibitorAd != null -> {
                ExhibitorAdvertisement(
                    id = exhibitorAd.id,
                    exhibitorId = exhibitorAd.exhibitor.id,
                    imageUrl = exhibitorAd.imageUrl
                )
            }
            redirectAd != null -> {
                RedirectAdvertisement(
                    id = redirectAd.id,
                    imageUrl = redirectAd.imageUrl,
                    redirectUrl = redirectAd.redirectUrl
                )
            }
            else -> null
        }
    }
}
