/*
 * Holds the header data for a person's profile: names, job, company, photo, verification and
 * status resources, plus flags that drive editing, messaging, connecting and the meeting button.
 */
package com.dravono.apps.feature.people.person

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class GeneralSection(
    val firstName: String,
    val lastName: String,
    val jobTitle: String?,
    val companyName: String?,
    val organizerName: String?,
    val photoUrl: String?,
    @DrawableRes val accountNotVerifiedIconRes: Int? = null,
    @StringRes val accountNotVerifiedTextRes: Int? = null,
    val isAccountRestricted: Boolean = false,
    val allowCardEdit: Boolean = false,
    val isSelf: Boolean = false,
    val meetingButtonState: MeetingButtonState = MeetingButtonState.MeetingButtonStateDefault,
    @DrawableRes val statusIcon: Int? = null,
    @StringRes val statusText: Int? = null,
    val messageVisible: Boolean = false,
    val connectVisible: Boolean = false,
) : PersonCard() {

    /**
     * Because PersonProfile sorts cards by ascending viewType, 0 places this card ahead of higher
     * types such as MeetingCardWrapper's 2.
     */
    override val viewType: Int = 0

    /**
     * Computed once at construction, joining both names with a space, e.g. "Ana Silva".
     */
    val fullName: String = "$firstName $lastName"
}
