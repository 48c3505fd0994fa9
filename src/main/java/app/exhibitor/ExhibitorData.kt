/*
 * Exhibitor summary bound to one event through its ExhibitorContext, which carries the bookmark
 * state.
 */
package app.exhibitor

data class ExhibitorData(
    val id: String,
    val name: String,
    val description: String?,
    val booth: String?,
    val group: String?,
    val logoUrl: String?,
    val bannerUrl: String?,
    val context: EventContext.ExhibitorContext
)
