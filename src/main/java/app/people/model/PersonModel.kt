/*
 * A slimmer person form: id, profile, optional connection state and online flag.
 */
package app.people.model

data class PersonModel(
    val id: String,
    val profile: PersonProfile,
    val connectionState: ConnectionState?,
    val isOnline: Boolean,
)
