/*
 * Marks which of the rating dialog's two screens RatingView shows.
 */
package com.dravono.apps.android.ui.me.rating

sealed class RatingStep {
    object FirstStep : RatingStep()
    object SecondStep : RatingStep()
}
