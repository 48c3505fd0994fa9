/*
 * Wraps an AutoCompleteTextView in a rounded-corner layout with a separate label above it, with
 * both hint and label drawn in light gray. setHint sets the field's hint and the label text, and
 * registers a watcher that shows the label only while the input holds non-blank text. The
 * remaining methods pass straight through to the inner field.
 */
package com.dravono.apps.legacy.views

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.dravono.apps.core.ui.utils.SimpleTextWatcher
import com.dravono.apps.core.ui.utils.getLayoutInflater
import databinding.InputRoundedCornerBinding

class InputRoundedCornerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * Inflated with attachToRoot true, so the layout becomes this view's child during
     * construction, before the init block runs.
     */
    private val binding : InputRoundedCornerBinding = InputRoundedCornerBinding.inflate(getLayoutInflater(), this, true)

    private val inputField : AutoCompleteTextView = binding.inputRounded
    private val hintLabel: TextView = binding.inputHintLabel

    init {
        applyTextColors()
    }

    private fun applyTextColors() {
        val hintAndLabelColor = Color.LTGRAY
        hintLabel.setTextColor(hintAndLabelColor)
        inputField.setHintTextColor(hintAndLabelColor)
    }

    /**
     * Shows the hint as a label that stays visible only while the input is not blank.
     */
    private fun setLabel(string: String) {
        hintLabel.text = string
        addTextWatcher(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // The label keeps its layout visibility until the first edit; after that, "  "
                // hides it and " a " shows it.
                hintLabel.visibility = if (s.toString().trim().isNotEmpty()) View.VISIBLE else View.GONE
            }
        })
    }

    fun addTextWatcher(watcher: TextWatcher) {
        inputField.addTextChangedListener(watcher)
    }

    /**
     * Counts the raw characters, spaces included, whereas text below is trimmed, so " ab " gives a
     * textLength of 4 but a text of "ab".
     */
    val textLength: Int
        get() = inputField.length()

    val text: String
        get() = inputField.text.toString().trim()

    fun setHint(@StringRes hint: Int) {
        val hintString = context.getString(hint)
        inputField.hint = hintString
        setLabel(hintString)
    }

    fun setInputType(inputType: Int) {
        inputField.inputType = inputType
    }

    fun setSelection(length: Int) {
        inputField.setSelection(length)
    }

    fun setText(text: String) {
        inputField.setText(text)
    }

    fun setTransformationMethod(method: TransformationMethod?) {
        inputField.transformationMethod = method
    }
}
