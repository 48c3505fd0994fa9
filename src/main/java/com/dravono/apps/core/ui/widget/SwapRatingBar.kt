/*
 * A rating bar that keeps the normal rating behavior and also reports the current rating to an
 * optional listener each time a touch is lifted.
 */
package com.dravono.apps.core.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatRatingBar
import resources.RatingBarDefaults

@Suppress("MagicNumber")
class SwapRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = RatingBarDefaults.ratingBarStyle
) : AppCompatRatingBar(context, attrs, defStyleAttr) {

    private var clickListener: OnRatingBarClickedListener? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // super runs first, so rating already includes this touch when the listener reads it.
        val result = super.onTouchEvent(event)

        if (event.action == MotionEvent.ACTION_UP) {
            // This fires on every ACTION_UP, even when the rating has not changed. A gesture that
            // ends in ACTION_CANCEL does not fire it.
            clickListener?.onRatingBarClicked(rating)
        }

        return result
    }

    fun getOnRatingBarClickedListener(): OnRatingBarClickedListener? {
        return clickListener
    }

    fun setOnRatingBarClickedListener(listener: OnRatingBarClickedListener?) {
        this.clickListener = listener
    }

    interface OnRatingBarClickedListener {

        fun onRatingBarClicked(rating: Float)
    }
}
