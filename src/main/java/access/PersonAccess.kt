/*
 * Models access to a person as two parcelable singletons, Open and Restricted, so either can be
 * written into a Parcel.
 */
package access

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Whether the viewer may connect with a person: restricted people can't be connected with. */
sealed class PersonAccess : Parcelable {
    @Parcelize
    object Open : PersonAccess()

    @Parcelize
    object Restricted : PersonAccess()
}
