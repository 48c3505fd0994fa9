/*
 * Immutable exhibitor list row whose key is the id alone, so the event context never affects the
 * key.
 */
package exhibitor

import app.exhibitor.EventContext

data class Exhibitor(
    val id: String,
    val name: String,
    val description: String?,
    val booth: String?,
    val group: String?,
    val image: String?,
    val groupBy: String?,
    val context: EventContext,
) : ExhibitorListItem() {

    override fun key(): String = id
}
