/*
 * Static view helpers for Java callers: contexts and inflaters, text that hides when empty, a
 * fading text change, colours, layout gravity, walking a view tree and dp conversion.
 */
package com.dravono.apps.core.ui.utils

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import theme.Coloring

object ViewUtils {

    @JvmStatic
    fun getContext(holder: RecyclerView.ViewHolder): Context = holder.itemView.context

    @JvmStatic
    fun layoutInflater(view: View): LayoutInflater = LayoutInflater.from(view.context)

    /**
     * Another name for layoutInflater, returning the same kind of inflater.
     */
    @JvmStatic
    fun getLayoutInflater(view: View): LayoutInflater = layoutInflater(view)

    /** The participants' names in one line, or no text view at all when there are none. */
    @JvmStatic
    fun bindParticipants(text: TextView, participants: List<String>) {
        // Names join as "x, y"; an empty list joins to "", which becomes null and hides the view.
        setTextOrGone(text, participants.joinToString(", ").ifEmpty { null })
    }

    @JvmStatic
    fun roundedBackground(context: Context, @DrawableRes res: Int): Drawable? = ContextCompat.getDrawable(context, res)

    @JvmStatic
    fun applyColoring(button: Button, coloring: Coloring) {
        // Only the tint changes, so the button keeps its background shape.
        button.backgroundTintList = ColorStateList.valueOf(coloring.buttonColor)
    }

    @JvmStatic
    fun setTextOrGone(text: TextView, value: String?) {
        text.text = value
        // Null and empty hide the view; any other text shows it.
        text.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Fades the old text out and the new one in over [durationMs]. */
    @JvmStatic
    fun setTextAnimated(text: TextView, value: String, durationMs: Long) {
        // Each half takes durationMs / 2, so 300 ms gives 150 ms out and 150 ms in. The text is
        // swapped only when the fade-out ends, and a cancelled fade-out never runs the end action.
        text.animate().alpha(0f).setDuration(durationMs / 2).withEndAction {
            text.text = value
            text.animate().alpha(1f).setDuration(durationMs / 2)
        }
    }

    @JvmStatic
    fun toColorStateList(@ColorInt color: Int): ColorStateList = ColorStateList.valueOf(color)

    @JvmStatic
    @ColorInt
    fun getColorCompat(context: Context, @ColorRes res: Int): Int = ContextCompat.getColor(context, res)

    /**
     * No theme is passed, so a themed colour resource resolves without one.
     */
    @ColorInt
    fun getColor(resources: Resources, @ColorRes res: Int): Int = ResourcesCompat.getColor(resources, res, null)

    @JvmStatic
    fun setLayoutGravity(view: View, gravity: Int) {
        // Only FrameLayout parameters have a gravity here; any other kind leaves the view
        // unchanged.
        val params = view.layoutParams as? FrameLayout.LayoutParams ?: return
        params.gravity = gravity
        // The parameters are assigned again so that the view lays itself out anew.
        view.layoutParams = params
    }

    /** The view and all its descendants, depth first. */
    @JvmStatic
    fun allChildViews(root: View): Iterable<View> {
        // The root comes first, then each child's subtree in child order: root, A, A's child, then
        // B.
        val views = mutableListOf(root)
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) views += allChildViews(root.getChildAt(i))
        }
        return views
    }

    @JvmStatic
    fun dpToPx(view: View, dp: Float): Int = dpToPx(view.context, dp)
}
