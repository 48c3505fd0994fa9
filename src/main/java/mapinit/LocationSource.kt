/*
 * Offers three ways to identify the start location. Being Serializable lets it travel as an Intent
 * or Bundle extra.
 */
package mapinit

/** The place the map opens on: found by name, or by one or two external ids. */
sealed class LocationSource : java.io.Serializable {
    data class Name(val name: String) : LocationSource()
    data class OneValue(val value: String) : LocationSource()
    data class TwoValues(val first: String, val second: String) : LocationSource()
}
