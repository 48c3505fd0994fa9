/*
 * A parcelable community or event id, so either can travel in a Bundle and be told apart by its
 * subclass.
 */
package scope

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A community or an event, by id. */
sealed class EntityScope : Parcelable {
    abstract val id: String

    @Parcelize
    data class Community(override val id: String) : EntityScope()

    @Parcelize
    data class Event(override val id: String) : EntityScope()
}
