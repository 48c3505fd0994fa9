/*
 * The nested types hold a row's title, subtitle, image and image tint, plus an optional status
 * icon resource.
 */
package k9

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/** A row of the contacts list: the contact's card and, when known, its connection status icon. */
data class ContactItem(val profile: Profile) {
    data class Profile(val data: Data, val status: Status?)
    data class Data(val title: String, val subtitle: String?, val imageUrl: String?, @ColorInt val imageBackground: Int?)
    data class Status(@DrawableRes val iconRes: Int)
}
