/*
 * Shows an empty-state panel with a title, a message, an image and an optional action button, all
 * held in an inflated binding attached to this FrameLayout. The XML attributes fill each part once
 * at construction through the public setters, which callers can use later to change them. Action
 * button clicks go to whatever listener is set at click time.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import com.dravono.apps.core.common.TextNormalizer
import com.dravono.apps.core.ui.utils.getLayoutInflater
import com.dravono.apps.core.ui.utils.toColorStateList
import theme.Coloring
import mc.EmptyViewBinding
import resources.AppStyleables

class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private var actionListener: (() -> Unit)? = null
    private val binding =
        EmptyViewBinding.inflate(getLayoutInflater(), this, true)
    private val actionButton: Button= binding.actionButton

    var onActionClickedListener: (() -> Unit)?
        get() = actionListener
        set(onActionClickedListener) {
            this.actionListener = onActionClickedListener
        }

    init {
        actionButton.setOnClickListener {
            // The listener is read when the click happens, so setting onActionClickedListener
            // after construction still takes effect.
            actionListener?.invoke()
        }
        val typedArray =
            context.obtainStyledAttributes(attrs, AppStyleables.EmptyView, defStyle, 0)
        // Missing attributes come back as null, which clears the text and, for the action, hides
        // the button.
        setTitle(typedArray.getString(AppStyleables.EmptyView_title))
        setMessage(typedArray.getString(AppStyleables.EmptyView_message))
        setActionText(typedArray.getString(AppStyleables.EmptyView_actionText))
        setImageDrawable(typedArray.getDrawable(AppStyleables.EmptyView_image))
        typedArray.recycle()
    }

    fun applyColoring(coloring: Coloring) {
        actionButton.backgroundTintList = coloring.buttonColor.toColorStateList()
    }

    fun getActionText(): String? {
        // The button text goes through TextNormalizer before being returned.
        return TextNormalizer.normalize(actionButton.text.toString())
    }

    fun getImageDrawable(): Drawable? {
        return binding.image.drawable
    }

    /**
     * toString() here always yields a string, possibly empty, even though the type allows null.
     */
    fun getMessage(): String? =binding.message.text.toString()

    fun getTitle(): String? = binding.title.text.toString()

    fun hideImage() {
        binding.image.visibility = GONE
    }

    fun setActionText(value: String?) {
        actionButton.text=value
        // Only null hides the button; an empty string leaves an empty button visible.
        actionButton.visibility = if (value == null) GONE else VISIBLE
    }

    fun setImageDrawable(value: Drawable?) {
        binding.image.setImageDrawable(value)
    }

    fun setMessage(value: String?) {
        binding.message.text=value
    }

    fun setTitle(value: String?) { binding.title.text=value }
}
