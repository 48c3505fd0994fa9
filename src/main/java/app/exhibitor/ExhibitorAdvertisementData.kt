/*
 * Shared id and image URL of exhibitor ads, whether product or redirect.
 */
package app.exhibitor

abstract class ExhibitorAdvertisementData {
    abstract val id: String
    abstract val imageUrl: String
}
