/*
 * View helpers for map screens: hiding the keyboard, a coloured toolbar subtitle, text with a
 * tinted leading icon, and a bottom-sheet callback as a lambda.
 */
package com.dravono.apps.core.ui.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.text.color
import com.google.android.material.bottomsheet.BottomSheetBehavior

fun View.hideKeyboard() {
    // The input service lookup can return null, in which case nothing happens.
    context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Goes through the String overload, so a resource that resolves to blank text shows no toast.
 */
fun Context.showToast(@StringRes res: Int) = showToast(getString(res))

fun Toolbar.setColoredSubtitle(subtitle: String, @ColorInt color: Int) {
    // The colour span covers the whole subtitle.
    this.subtitle = SpannableStringBuilder().color(color) { append(subtitle) }
}

fun TextView.setTextOrHide(text: String?) {
    this.text = text
    // Null and empty hide the view; anything else shows it.
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** The text after an icon drawn in [iconColor]. */
fun String.style(context: Context, @DrawableRes iconRes: Int, @ColorInt iconColor: Int): CharSequence {
    // Mutating first keeps the tint off other users of the same drawable; a missing drawable gives
    // back the plain text without an icon.
    val icon = ContextCompat.getDrawable(context, iconRes)?.mutate() ?: return this
    icon.setTint(iconColor)
    // An ImageSpan draws its drawable within these bounds, so they are set to the icon's natural
    // size.
    icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
    // The icon replaces the first of two spaces, and the second space separates it from the text.
    return SpannableStringBuilder("  ").append(this).apply { setSpan(ImageSpan(icon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}

/** A bottom-sheet callback that reports state changes only. */
class BottomSheetCallback(private val onStateChanged: (bottomSheet: View, newState: Int) -> Unit) :
    BottomSheetBehavior.BottomSheetCallback() {
    /**
     * Only state changes are passed to the lambda; slide offsets are dropped.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) = onStateChanged.invoke(bottomSheet, newState)
    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
