/*
 * Exhibitor advertisement variant that adds a redirectUrl to the shared id and image.
 */
package app.exhibitor

data class ExhibitorRedirectAdvertisementData(
    override val id: String,
    override val imageUrl: String,
    val redirectUrl: String
) : ExhibitorAdvertisementData()
