/*
 * Events the rating dialog emits for its button choices and its dismissal.
 */
package com.dravono.apps.android.ui.me.rating

sealed class RatingViewEvent {
    object DialogDismissed : RatingViewEvent()
    object PlayStoreClicked : RatingViewEvent()
    object TwitterClicked : RatingViewEvent()
    object FeedbackClicked : RatingViewEvent()
}
