package contact

import com.dravono.apps.android.coreapi.ConnectionQuery
import java.time.ZonedDateTime

/** A contact of the signed-in user, keyed by its connection's id, with the tags the user gave it. */
data class TaggedContact(val contact: Contact, val tags: List<ContactTag>) {
    companion object {
        /** A connection to a user or to a contact without an account; null when it is neither. */
        fun from(data: ConnectionQuery.Data): TaggedContact? {
            val user = data.connection?.onCore_ConnectionUser?.connectionUser
            val card = data.connection?.onCore_ConnectionContact?.connectionContact
            val person = user?.publicUser?.publicPerson ?: card?.publicPerson ?: return null
            val connection = user?.connection ?: card!!.connection
            val contact = Contact(
                connection.id, person.firstName.orEmpty(), person.lastName.orEmpty(), person.jobTitle, person.organization,
                person.photoUrl, ConnectionStatus.fromUserInfo(person.userInfo.userInfo), connection.createdAt?.let(ZonedDateTime::parse),
                if (user != null) ContactType.USER else ContactType.CONTACT,
            )
            return TaggedContact(contact, connection.tags.orEmpty().filterNotNull().map { ContactTag(it.value) })
        }
    }
}
