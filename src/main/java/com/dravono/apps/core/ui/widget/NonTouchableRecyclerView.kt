/*
 * A RecyclerView that ignores all touch input until setTouchEnabled(true) is called. It starts
 * with touch disabled.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView that receives touch events only if touchEnabled = true
 */
class NonTouchableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(
    context,
    attrs,
    defStyleAttr
) {

    private var touchEnabled = false

    fun setTouchEnabled(touchEnabled: Boolean) {
        this.touchEnabled = touchEnabled
    }

    /**
     * While disabled, the && short-circuits before super, so neither this view nor its item views
     * receive the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean =
        touchEnabled && super.dispatchTouchEvent(ev)

    override fun onTouchEvent(e: MotionEvent?): Boolean =
        touchEnabled && super.onTouchEvent(e)
}
