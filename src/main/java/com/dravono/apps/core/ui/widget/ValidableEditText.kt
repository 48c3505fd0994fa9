/*
 * Tints its background with an invalid colour when a TextValidator rejects its text, and clears
 * the tint otherwise. Validation runs when validate is called, and on each text change when
 * autovalidate is set. validateEmptyInput decides whether empty text is checked at all.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.res.use
import com.dravono.apps.core.ui.utils.ViewUtils
import resources.AppColors
import resources.AppStyleables

class ValidableEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : SwapEditText(context, attrs, defStyleAttr) {
    private val invalidTint: ColorStateList by lazy {
        ViewUtils.toColorStateList(ViewUtils.getColorCompat(context, AppColors.invalid_tint))
    }
    var autovalidate: Boolean = false
    var validateEmptyInput: Boolean = false
    var validator: TextValidator? = null

    /**
     * XML attributes override the current defaults. The closing validate clears the tint, because
     * no validator is set yet.
     */
    init {
        context.theme.obtainStyledAttributes(attrs, AppStyleables.ValidableEditText, defStyleAttr, 0).use { atts ->
            autovalidate = atts.getBoolean(AppStyleables.ValidableEditText_autovalidate, autovalidate)
            validateEmptyInput = atts.getBoolean(AppStyleables.ValidableEditText_validateEmptyInput, validateEmptyInput)
        }
        validate()
    }

    private fun setState(isValid: Boolean) {
        if (isValid) {
            backgroundTintList = null
        } else {
            backgroundTintList = invalidTint
        }
    }

    fun markValid() = setState(true)

    /**
     * Null text counts as empty, and having no validator means valid.
     */
    fun isValidInput() = validator?.isValid(text ?: "") ?: true

    fun validate() {
        setState(isValidInput())
    }

    interface TextValidator {
        fun isValid(input: CharSequence): Boolean
    }

    /**
     * Non-empty text without autovalidate keeps its previous tint until validate is called.
     */
    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)

        // Only invalidate empty input when validateEmptyInput is true
        if (text.isEmpty() && !validateEmptyInput) markValid()
        else if (autovalidate) validate()
    }
}
