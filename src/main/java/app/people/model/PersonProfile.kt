/*
 * A person's names, with an optional job title, organization and photo URL.
 */
package app.people.model

data class PersonProfile(
    val firstName: String,
    val lastName: String,
    val jobTitle: String?,
    val organization: String?,
    val photoUrl: String?,
)
