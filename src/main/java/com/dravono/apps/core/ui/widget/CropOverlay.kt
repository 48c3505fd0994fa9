/*
 * Draws a four-cornered crop outline over its content and lets the user drag any corner with
 * touch. The caller hands in four points with addCorners, and the overlay keeps and moves those
 * same Point objects. A touch down picks the nearest corner by a square hit box and records where
 * inside that box it was grabbed. Move and up events then shift that corner, keeping the grab
 * offset, and each change triggers a redraw. onDraw joins the corners in list order and draws a
 * handle drawable on each one, enlarging the handle being dragged.
 */
package com.dravono.apps.core.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import resources.AppColors
import resources.AppStyleables

/**
 * Overlay for Crop feature. It is containing 4 corners to alter the image.
 */
class CropOverlay @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Half of the cornerSize attribute in pixels; also sets the hit box used by findCornerIndex.
     */
    private var handleRadius = 0
    /**
     * Radius of the dragged handle; touch down raises it to 32 and touch up sets it back to
     * handleRadius.
     */
    private var activeRadius = 0
    private var lineColor = 0
    private var fillColor = 0
    private val corners = mutableListOf<Point>()
    private val MAX_TOUCH_FACTOR = 2 // times handleRadius
    /**
     * Sentinel index outside 0..3 meaning no corner is grabbed; cornerOffset and moveActiveCorner
     * both check for it.
     */
    private val NO_CORNER = 5
    private var activeCorner = NO_CORNER
    private val dragPoint = Point()
    /**
     * Distance from the grabbed corner's centre to the touch-down point, subtracted on each move
     * so the corner does not jump under the finger.
     */
    private var dragOffset = Point()
    private val paint = Paint()
    /**
     * Four separate drawables, so each can keep its own bounds when drawn.
     */
    private var firstHandle: Drawable? = null
    private var secondHandle: Drawable? = null
    private var thirdHandle: Drawable? = null
    private var fourthHandle: Drawable? = null

    /**
     * Search its corner in order to sort them.
     *
     * @param x Corner x.
     * @param y Corner y.
     */
    private fun findCornerIndex(x: Float, y: Float): Int {
        // The first corner in list order whose box contains the point wins, so with overlapping
        // boxes the lower index is chosen.
        for (i in corners.indices) {
            val xDiff = x - corners[i].x
            val yDiff = y - corners[i].y
            // The hit box is a square of side 4 * handleRadius centred on the corner; with
            // handleRadius 8, a touch at (110, 214) hits a corner at (100, 200) because both
            // differences are at most 16.
            if (Math.abs(xDiff) <= MAX_TOUCH_FACTOR * handleRadius
                && Math.abs(yDiff) <= MAX_TOUCH_FACTOR * handleRadius
            ) {
                return i
            }
        }
        return NO_CORNER
    }

    /**
     * Calculate offset for Corner.
     *
     * @param x Corner x position.
     * @param y Corner y position.
     * @param index Corner index.
     */
    private fun cornerOffset(x: Int, y: Int, index: Int): Point {
        val cornerOffset = Point()
        // With no corner grabbed the offset is zero, so the index is never used to read corners.
        if (index == NO_CORNER) {
            cornerOffset.x = 0
            cornerOffset.y = 0
        } else {
            // Example: touch at (110, 205) on a corner at (100, 200) gives offset (10, 5).
            cornerOffset.x = x - corners[index].x
            cornerOffset.y = y - corners[index].y
        }
        return cornerOffset
    }

    /**
     * Add 4 corners to this overlay.
     *
     * @param pointList List of Corners.
     */
    fun addCorners(pointList: List<Point>) {
        // Needs at least four points and appends without clearing; the stored Point objects are
        // the ones later changed by dragging.
        corners.add(pointList[0])
        corners.add(pointList[1])
        corners.add(pointList[2])
        corners.add(pointList[3])
        invalidate() // Update the canvas
    }

    /**
     * Sort Corners.
     */
    fun getSortedCorners(): List<Point> {
        val sorted: MutableList<Point> = ArrayList()
        for (pt in corners) {
            // Each corner is inserted at the index of the first corner whose hit box contains it,
            // which for corner i is at most i, and ArrayList.add(index, ...) shifts the later
            // entries along.
            sorted.add(findCornerIndex(pt.x.toFloat(), pt.y.toFloat()), pt)
        }
        return sorted
    }

    @SuppressLint("CanvasSize")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until addCorners has supplied points.
        if (corners.isEmpty()) return
        // Draw lines between corners
        paint.style = Paint.Style.STROKE
        paint.color = lineColor
        paint.strokeWidth = 5f
        paint.setShadowLayer(
            8f, 0f, 0f, ContextCompat.getColor(
                context, AppColors.btn_underlined_pressed
            )
        )
        // The shadow layer on lines is drawn through a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, paint)
        // Link corners
        canvas.drawLine(corners[0].x.toFloat(), corners[0].y.toFloat(), corners[1].x.toFloat(), corners[1].y.toFloat(), paint)
        canvas.drawLine(corners[1].x.toFloat(), corners[1].y.toFloat(), corners[2].x.toFloat(), corners[2].y.toFloat(), paint)
        canvas.drawLine(corners[2].x.toFloat(), corners[2].y.toFloat(), corners[3].x.toFloat(), corners[3].y.toFloat(), paint)
        canvas.drawLine(corners[3].x.toFloat(), corners[3].y.toFloat(), corners[0].x.toFloat(), corners[0].y.toFloat(), paint)
        // Draw corner handles
        val corner0Radius = if (activeCorner == 0) activeRadius else handleRadius
        val corner1Radius = if (activeCorner == 1) activeRadius else handleRadius
        val corner2Radius = if (activeCorner == 2) activeRadius else handleRadius
        val corner3Radius = if (activeCorner == 3) activeRadius else handleRadius
        // Each handle's bounds are a square of side twice its radius, centred on its corner.
        firstHandle?.setBounds(
            corners[0].x - corner0Radius, corners[0].y - corner0Radius,
            corners[0].x + corner0Radius, corners[0].y + corner0Radius
        )
        secondHandle?.setBounds(
            corners[1].x - corner1Radius, corners[1].y - corner1Radius,
            corners[1].x + corner1Radius, corners[1].y + corner1Radius
        )
        thirdHandle?.setBounds(
            corners[2].x - corner2Radius, corners[2].y - corner2Radius,
            corners[2].x + corner2Radius, corners[2].y + corner2Radius
        )
        fourthHandle?.setBounds(
            corners[3].x - corner3Radius, corners[3].y - corner3Radius,
            corners[3].x + corner3Radius, corners[3].y + corner3Radius
        )
        firstHandle?.draw(canvas)
        secondHandle?.draw(canvas)
        thirdHandle?.draw(canvas)
        fourthHandle?.draw(canvas)
    }

    /**
     * Move current activeCorner to the new pixel position
     * updating the corresponding corner position.
     */
    private fun moveActiveCorner(event: MotionEvent) {
        // Skips NO_CORNER, so a drag that started away from every corner moves nothing.
        if (activeCorner >= 0 && activeCorner <= 3) {
            // The corner centre keeps the offset at which it was grabbed.
            corners[activeCorner].x = event.x.toInt() - dragOffset.x
            corners[activeCorner].y = event.y.toInt() - dragOffset.y
            dragPoint.x = corners[activeCorner].x
            dragPoint.y = corners[activeCorner].y
            invalidate() // Redraw canvas
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragPoint.x = event.x.toInt()
                dragPoint.y = event.y.toInt()
                activeCorner = findCornerIndex(dragPoint.x.toFloat(), dragPoint.y.toFloat())
                dragOffset = cornerOffset(dragPoint.x, dragPoint.y, activeCorner)
                dragPoint.x -= dragOffset.x
                dragPoint.y -= dragOffset.y
                // Enlarges the grabbed handle while the finger is down; onDraw reads this for the
                // active corner only.
                activeRadius = 32
                invalidate() // Redraw canvas
            }
            MotionEvent.ACTION_MOVE -> {
                moveActiveCorner(event)
            }
            // activeCorner is not cleared here; with activeRadius back to handleRadius the last
            // corner simply draws at normal size.
            MotionEvent.ACTION_UP -> {
                activeRadius = handleRadius
                moveActiveCorner(event)
            }
        }
        // Consuming every event, including a down away from the corners, keeps the move and up
        // events coming to this view.
        return true
    }

    init {
        dragOffset = Point()
        val typed = getContext().theme.obtainStyledAttributes(attrs, AppStyleables.CropOverlay, 0, 0)
        // Default size 16 px gives a handle radius of 8.
        handleRadius = typed.getDimensionPixelSize(AppStyleables.CropOverlay_cornerSize, 16) / 2
        activeRadius = handleRadius
        val handleColor = typed.getColor(AppStyleables.CropOverlay_cornerColor, Color.BLACK)
        lineColor = typed.getColor(AppStyleables.CropOverlay_lineColor, Color.BLACK)
        fillColor = ContextCompat.getColor(context, AppColors.crop_overlay_fill)
        val styled = getContext().theme.obtainStyledAttributes(attrs, AppStyleables.CropOverlayStyle, defStyleAttr, 0)
        try {
            firstHandle = typed.getDrawable(AppStyleables.CropOverlay_cornerDrawable)
            secondHandle = typed.getDrawable(AppStyleables.CropOverlay_cornerDrawable)
            thirdHandle = typed.getDrawable(AppStyleables.CropOverlay_cornerDrawable)
            fourthHandle = typed.getDrawable(AppStyleables.CropOverlay_cornerDrawable)
            firstHandle?.setTint(handleColor)
            secondHandle?.setTint(handleColor)
            thirdHandle?.setTint(handleColor)
            fourthHandle?.setTint(handleColor)
        } finally {
            // Recycled in finally so the typed arrays are released even if loading a drawable
            // throws.
            typed.recycle()
            styled.recycle()
        }
    }
}
