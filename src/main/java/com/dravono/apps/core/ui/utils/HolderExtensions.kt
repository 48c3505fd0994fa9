/*
 * Extensions that shorten common view-holder, colour, text and toast calls, each a thin wrapper
 * over an Android or AndroidX call.
 */
package com.dravono.apps.core.ui.utils

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * A holder has no context of its own, so this is the context its item view was inflated with.
 */
val RecyclerView.ViewHolder.context: Context
    get() = itemView.context

/**
 * Wraps one colour into a list that gives that colour for every view state.
 */
val Int.colorStateList: ColorStateList
    get() = ColorStateList.valueOf(this)

/**
 * The colour is looked up through this context, so a themed colour resource resolves against its
 * theme.
 */
@ColorInt
fun Context.getColorCompat(@ColorRes res: Int): Int = ContextCompat.getColor(this, res)

/** Shows [value], or hides the view when there is none. */
fun TextView.setTextOrGone(value: CharSequence?) {
    text = value
    // Null and empty both hide the view, but a blank string such as " " keeps it visible.
    visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** Shows the string [res], or no text when it is null. */
fun TextView.setTextResource(@StringRes res: Int?) {
    if (res == null) text = null else setText(res)
}

/**
 * Null, empty and whitespace-only messages show nothing rather than an empty toast.
 */
fun Context.showToast(message: String?) {
    if (!message.isNullOrBlank()) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Legacy mode puts block elements such as paragraphs apart with blank lines.
 */
fun String.toHtmlCompat(): CharSequence = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
