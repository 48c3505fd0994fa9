/*
 * Holds two small state generators for the person screen.
 */
package com.dravono.apps.feature.people.person.generators

import com.dravono.apps.feature.people.person.MeetingButtonState
import com.dravono.apps.feature.people.person.RateHintState
import javax.inject.Inject

/**
 * The rate hint of a connection: none without a connection (no creation date), a prompt to rate
 * while it has no rating, and none once rated.
 */
class RateHintStateGenerator @Inject constructor() {
    fun generate(rating: Number?, createdAt: Any?): RateHintState = when {
        // A null creation date hides the hint whatever the rating is.
        createdAt == null -> RateHintState.HIDDEN
        // Any non-null rating, including zero, counts as rated and also hides the hint.
        rating == null -> RateHintState.NOT_RATED
        else -> RateHintState.HIDDEN
    }
}

/** The general card's meeting button before any meeting data is known. */
class MeetingButtonStateGenerator @Inject constructor() {
    /**
     * This always returns the default state.
     */
    fun generate(): MeetingButtonState = MeetingButtonState.MeetingButtonStateDefault
}
