/*
 * A contract for titled cards of person items.
 */
package wrapper

import androidx.annotation.StringRes
import com.dravono.apps.core.ui.adapter.person.PersonListItem

/** A titled card of list items, of which only the first are shown, out of [total]. */
interface ItemWrapper<T> {
    @get:StringRes val titleRes: Int
    val items: List<PersonListItem<T>>
    /**
     * May exceed items.size, because items holds only the part that is shown.
     */
    val total: Int
}
