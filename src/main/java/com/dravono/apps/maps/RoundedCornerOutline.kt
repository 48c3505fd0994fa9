package com.dravono.apps.maps

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Utility class for creating rounded corner outlines for views.
 */
class RoundedCornerOutline {
    
    /**
     * Creates a ViewOutlineProvider that rounds only the top corners of a view.
     * 
     * @param cornerRadiusInPx The radius of the rounded corners in pixels
     * @return A ViewOutlineProvider that can be used with View.setOutlineProvider()
     */
    fun createRoundedOutline(cornerRadiusInPx: Int): ViewOutlineProvider {
        // Each call returns a new provider; the radius is in pixels, not dp.
        return RoundedOutlineProvider(cornerRadiusInPx)
    }
    
    /**
     * Internal implementation of ViewOutlineProvider that rounds the top corners.
     */
    private class RoundedOutlineProvider(private val cornerRadius: Int) : ViewOutlineProvider() {
        /**
         * The size is read from the view on every outline request, so the outline follows
         * resizing. A radius of 0 gives a plain rectangle.
         */
        override fun getOutline(view: View, outline: Outline) {
            // Extending the rect below the view keeps the bottom corners square
            outline.setRoundRect(0, 0, view.width, view.height + cornerRadius, cornerRadius.toFloat())
        }
    }
}
