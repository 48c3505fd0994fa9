/*
 * Filters input so the text never exceeds limit characters, and recolours the label views on every
 * edit. The filter clips the inserted text to the room left and reports the length the edit
 * produces.
 */
package com.dravono.apps.core.ui.adapter.customField.edit

import android.graphics.Color
import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * Keeps an input within [limit] characters; its labels turn red while the text is at the limit and
 * back to [colorNormal] below it. The input's own colours stay.
 */
class CustomFieldLengthFilter(
    private val limit: Int,
    @ColorInt private val colorNormal: Int,
    private val editTextView: EditText,
    private val labelViews: Array<TextView>,
) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // Room is the limit minus the text left once the replaced range is removed; e.g. limit 10,
        // dest length 8 and 2 characters replaced leave 6, so room is 4.
        val room = limit - (dest.length - (dend - dstart))
        val result: CharSequence? = when {
            room <= 0 -> ""
            // Returning null tells Android to accept the source unchanged; an empty result rejects
            // the insertion entirely.
            room >= end - start -> null
            else -> source.subSequence(start, start + room)
        }
        // The length after this edit, counting the full inserted span when nothing was cut;
        // reaching the limit exactly already turns the labels red.
        val newLength = dest.length - (dend - dstart) + (result?.length ?: (end - start))
        val color = if (newLength >= limit) Color.RED else colorNormal
        labelViews.forEach { it.setTextColor(color) }
        return result
    }
}
