/*
 * An edit text that keeps a fixed, colored prefix at the start of its content, read from the
 * prefix and prefixColor style attributes. The deferred first pass, setText and onTextChanged all
 * go through setPrefix, which adds the prefix back whenever the text stops starting with it.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatEditText
import resources.AppStyleables

/**
 * [androidx.appcompat.widget.AppCompatEditText] supporting "prefix" attribute: a fixed text
 * that will not be changed by the user
 */
open class SwapEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr)
{
    /**
     * Null means no prefix: setPrefix returns at once and the view acts as a plain edit text.
     */
    private var prefix: String? = null
    @ColorInt var prefixColor: Int = 0

    init {
        context.theme.obtainStyledAttributes(attrs, AppStyleables.SwapEditText, defStyleAttr, 0)
            .run {
                try {
                    prefix = getString(AppStyleables.SwapEditText_prefix)
                    // When the attribute is absent, this falls back to the view's default text
                    // color.
                    prefixColor = getColor(AppStyleables.SwapEditText_prefixColor, textColors.defaultColor)
                } finally {
                    recycle()
                }
            }

        // The prefix is applied once the view is constructed, on the main looper
        Handler(Looper.getMainLooper()).post {
            setPrefix(text ?: "")
        }
    }

    private fun setPrefix(append: CharSequence) {
        val prefix = prefix ?: return

        // This stops recursion. setText below calls back into setPrefix, and the text already
        // starts with the prefix by then.
        if(append.startsWith(prefix)) {
            return
        }

        // Example: prefix "+33" and text "6" give "+336", and only the first three characters are
        // colored.
        val spannable = SpannableStringBuilder("$prefix$append").also {
            it.setSpan(ForegroundColorSpan(prefixColor), 0, prefix.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        setText(spannable)
        // Puts the cursor at the end, so typing continues after the prefix.
        Selection.setSelection(text, spannable.length)
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)

        // If the user deletes into the prefix, setPrefix("") resets the field to the bare prefix
        // and drops what was left.
        if(prefix != null && !text.startsWith(prefix!!)) {
            setPrefix("")
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        setPrefix(text ?: "")
    }

    fun getText(ignoreOnlyPrefix: Boolean): String? {
        val res = text?.toString()
        // Example: with prefix "+33" and text "+33", this returns null when ignoreOnlyPrefix is
        // true and "+33" otherwise.
        return if(ignoreOnlyPrefix && res == prefix) null else res
    }

    /**
     * The prefix is removed only when the text actually starts with it.
     */
    fun getTextWithoutPrefix(): CharSequence? = text?.removePrefix(prefix ?: "")
}
