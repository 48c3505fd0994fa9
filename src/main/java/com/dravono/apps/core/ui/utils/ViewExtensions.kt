/*
 * Extensions for inflating views, building Coloring from the theme or an app configuration,
 * tinting, debounced text input, styled text and dp conversion.
 */
package com.dravono.apps.core.ui.utils

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.dravono.apps.core.data.model.AppConfig
import theme.Coloring

/**
 * Inflaters come from the view's context, so inflated views take on that context's theme.
 */
fun View.getLayoutInflater(): LayoutInflater = LayoutInflater.from(context)

val android.view.ViewGroup.layoutInflater: LayoutInflater get() = LayoutInflater.from(context)

/** The theme's own colours, for views drawn before an event colouring is applied. */
fun Context.colorScheme(): Coloring {
    // Reads the theme's primary, accent and primary-text colours and passes them to Coloring in
    // that order.
    val primary = themeColor(this, androidx.appcompat.R.attr.colorPrimary)
    val secondary = themeColor(this, androidx.appcompat.R.attr.colorAccent)
    return Coloring(primary, secondary, themeColor(this, android.R.attr.textColorPrimary))
}

/** The app configuration's colours, each over the theme's own where the configuration has none. */
fun Context.colorScheme(config: AppConfig?): Coloring = colorScheme().let { theme ->
    Coloring(config?.primaryColorInt ?: theme.primaryColor, config?.secondaryColorInt ?: theme.secondaryColor, config?.textColorInt ?: theme.textColor)
}

private fun themeColor(context: Context, attr: Int): Int {
    val value = TypedValue()
    // An attribute the theme does not define gives 0, a fully transparent colour.
    if (!context.theme.resolveAttribute(attr, value, true)) return 0
    // When the attribute points to a colour resource, that resource is loaded; otherwise the value
    // holds the colour itself.
    return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
}

/** The same colour with [alpha] (0-255) in place of its own. */
fun Int.withAlpha(alpha: Int): Int = ColorUtils.setAlphaComponent(this, alpha)

fun Int.toColorStateList(): ColorStateList = ColorStateList.valueOf(this)

@ColorInt
fun resolveColor(context: Context, @ColorRes res: Int): Int = ContextCompat.getColor(context, res)

fun View.applyColoring(coloring: Coloring) {
    ButtonUtils.applyColoring(this, coloring)
}

fun EditText.tint(coloring: Coloring) {
    backgroundTintList = coloring.accentColor.toColorStateList()
    // Alpha 80 of 255 gives a selection highlight of about 31 % of the accent colour.
    highlightColor = coloring.accentColor.withAlpha(80)
}

/** Runs [action] once the text has stopped changing for [delayMillis]. */
fun EditText.onTextChangedDebounced(delayMillis: Long = 300L, action: () -> Unit) {
    // Bound to the main looper, so the action always runs on the main thread.
    val handler = Handler(Looper.getMainLooper())
    // One runnable is reused so that removeCallbacks can find the pending run and cancel it.
    val runnable = Runnable { action() }
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Each edit restarts the wait: edits at 0, 100 and 200 ms with the default 300 ms run
            // the action once, at 500 ms.
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, delayMillis)
        }
    })
}

fun String.toStyledText(context: Context, @StyleRes style: Int, @ColorInt color: Int): CharSequence =
    SpannableString(this).apply {
        // Both spans cover the whole string, from 0 to its length.
        setSpan(TextAppearanceSpan(context, style), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

fun dpToPx(context: Context, dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
