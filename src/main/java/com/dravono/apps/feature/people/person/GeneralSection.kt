package com.dravono.apps.feature.people.person

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class GeneralSection(
    val firstName: String,
    val lastName: String,
    val job: String?,
    val type: String?,
    val company: String?,
    val image: String?,
    @DrawableRes val statusIcon: Int?,
    @StringRes val statusText: Int?,
    val messageVisible: Boolean,
    val connectVisible: Boolean,
    val isEditMode: Boolean = false,
    val meetingButtonState: MeetingButtonState = MeetingButtonState.MeetingButtonStateDefault
) : PersonCard() {

    /**
     * View type 0 sorts this card ahead of cards with higher view types when PersonProfile orders
     * its cards.
     */
    override val viewType: Int = 0

    /**
     * Computed once at construction as first and last name joined by one space.
     */
    val fullName: String = "$firstName $lastName"
}
