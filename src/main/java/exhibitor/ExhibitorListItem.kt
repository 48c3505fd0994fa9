/*
 * Sealed base for exhibitor list rows, each identified by a string key.
 */
package exhibitor

sealed class ExhibitorListItem {
    abstract fun key(): String
}
