/*
 * Picks the warning for a person's general card from their user details.
 */
package com.dravono.apps.feature.people.person.generators

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dravono.apps.android.leap.R
import javax.inject.Inject
import people.UserDetails

/** The warning shown on a person's general card. */
data class UserStatus(@DrawableRes val statusIconRes: Int, @StringRes val statusTextRes: Int)

/** A deleted account, or a person who isn't a member of the event, gets a warning; others none. */
class UserStatusGenerator @Inject constructor() {
    fun generate(userDetails: UserDetails?): UserStatus? = when {
        // Without details there is no warning.
        userDetails == null -> null
        // Deletion is checked first, so a deleted non-member gets the deleted text.
        userDetails.isDeleted -> UserStatus(R.drawable.people_account_warning, R.string.people_account_deleted)
        // Both warnings share one icon and differ only in their text.
        !userDetails.isEventMember -> UserStatus(R.drawable.people_account_warning, R.string.people_account_not_verified)
        else -> null
    }
}
