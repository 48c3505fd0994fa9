/*
 * Single list row whose key is its own class's canonical name.
 */
package exhibitor

object ListTypeKey : ExhibitorListItem() {

    private val canonicalName = ListTypeKey::class.java.canonicalName!!

    override fun key(): String = canonicalName
}
