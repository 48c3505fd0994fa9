/*
 * Parcelable sealed hierarchy that a profile screen is opened with: each variant carries its own
 * kind of id, a Person to show before loading, and an optional connection state. Only
 * EventPersonUser is Scoped, and it derives its ConnectionStatusDetail from the EntityScope.
 * Because of @Parcelize, every constructor property must be a type Parcelize can write.
 */
package profile

import access.PersonAccess
import android.os.Parcelable
import app.people.context.ConnectionStatusDetail
import app.people.model.ConnectionState
import kotlinx.parcelize.Parcelize
import scope.EntityScope

/** Who a profile screen is opened for: a contact, a user, or a person of an event or community. */
sealed class BasicInfo : Parcelable {
    /** What the profile shows before it loads. */
    abstract val person: Person
    /**
     * Defaults to null in every variant.
     */
    abstract val connectionState: ConnectionState?

    /** A person seen within a community or an event. */
    interface Scoped {
        // Implemented here only by EventPersonUser.
        val scope: EntityScope
    }

    @Parcelize
    data class Person(
        val id: String,
        val firstName: String,
        val lastName: String,
        val jobTitle: String? = null,
        val avatarUrl: String? = null,
        val companyName: String? = null,
        val eventPersonId: String? = null,
    ) : Parcelable {
        /**
         * Always joins with one space, so an empty last name leaves a trailing space: "Ana" and ""
         * give "Ana ".
         */
        val fullName: String
            get() = "$firstName $lastName"
    }

    /**
     * contactId is kept apart from person.id.
     */
    @Parcelize
    data class Contact(
        val contactId: String,
        override val person: Person,
        override val connectionState: ConnectionState? = null,
    ) : BasicInfo()

    @Parcelize
    data class User(
        val userId: String,
        override val person: Person,
        override val connectionState: ConnectionState? = null,
    ) : BasicInfo()

    /**
     * access defaults to PersonAccess.Open; the when in context covers both EntityScope kinds,
     * Community and Event, without an else.
     */
    @Parcelize
    data class EventPersonUser(
        val eventPersonId: String,
        val userId: String,
        override val scope: EntityScope,
        override val person: Person,
        override val connectionState: ConnectionState? = null,
        val access: PersonAccess = PersonAccess.Open,
    ) : BasicInfo(), Scoped {
        /** The community or event in which this person's connection state applies. */
        val context: ConnectionStatusDetail
            get() = when (scope) {
                is EntityScope.Community -> ConnectionStatusDetail.Community(scope.id)
                is EntityScope.Event -> ConnectionStatusDetail.Event(scope.id)
            }
    }
}
