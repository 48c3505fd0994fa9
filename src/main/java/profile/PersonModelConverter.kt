/*
 * Builds a BasicInfo.User from a PersonModel, copying the profile fields and connection state.
 */
package profile

import app.people.model.PersonModel

/** A person of a people card as the profile screen opens them: a user. */
object PersonModelConverter {
    /**
     * model.id serves as both userId and person.id, and eventPersonId stays at its null default.
     */
    fun convert(model: PersonModel): BasicInfo = BasicInfo.User(
        userId = model.id,
        person = BasicInfo.Person(
            id = model.id,
            firstName = model.profile.firstName,
            lastName = model.profile.lastName,
            jobTitle = model.profile.jobTitle,
            avatarUrl = model.profile.photoUrl,
            companyName = model.profile.organization,
        ),
        connectionState = model.connectionState,
    )
}
