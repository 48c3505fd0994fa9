/*
 * Because bookmarkState is abstract on the sealed parent, callers can read it without checking
 * whether the context is a community or an event. Both cases are parcelable data classes.
 */
package app.converters

import android.os.Parcelable
import com.dravono.apps.core.data.model.BookmarkState
import kotlinx.parcelize.Parcelize

/** Where a product is shown, with its bookmark state there: a community or an event. */
sealed class ProductContext : Parcelable {
    abstract val bookmarkState: BookmarkState

    @Parcelize
    data class Community(val communityId: String, override val bookmarkState: BookmarkState) : ProductContext()

    @Parcelize
    data class Event(val eventId: String, override val bookmarkState: BookmarkState) : ProductContext()
}
