package com.dravono.apps.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.hbb20.CountryCodePicker
import com.dravono.apps.core.ui.utils.getLayoutInflater
import com.dravono.apps.core.ui.utils.onTextChangedDebounced
import com.dravono.apps.core.ui.utils.resolveColor
import com.dravono.apps.core.ui.utils.tint
import com.dravono.apps.core.ui.utils.toColorStateList
import theme.Coloring
import databinding.PhoneNumberInputBinding
import resources.AppColors
import resources.AppStyleables

/**
 * A special input text, that forces a phone number format.
 */
@Suppress("MagicNumber")
class PhoneNumberInputView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), CountryCodePicker.PhoneNumberValidityChangeListener {

    private val invalidTint = resolveColor(context, AppColors.error).toColorStateList()

    private val binding = PhoneNumberInputBinding.inflate(getLayoutInflater(), this, true)
    private val countryCodePicker = binding.codePicker
    private val numberInput = binding.phoneNumberInput

    init {
        context.obtainStyledAttributes(attributeSet, AppStyleables.PhoneNumberInputView, defStyleAttr, 0).apply {
            numberInput.hint = getString(AppStyleables.PhoneNumberInputView_hint)
            recycle()
        }

        // Set phone number input
        countryCodePicker.registerCarrierNumberEditText(numberInput)
        countryCodePicker.setPhoneNumberValidityChangeListener(this)
        // Applies the tint once at construction so the initial state shows without waiting for a
        // callback.
        onValidityChanged(isValidNumber = countryCodePicker.isValidFullNumber)

        // Listen to the input changes
        numberInput.onTextChangedDebounced {
            // Debounced, so the tint catches up after typing pauses; whitespace-only text counts
            // as acceptable on this path.
            onValidityChanged(isValidNumber = isNumberAcceptable())
        }
    }

    /**
     * The number is acceptable if it is valid or blank.
     *
     * Is it invalid only when the user typed something.
     */
    fun isNumberAcceptable(): Boolean = countryCodePicker.isValidFullNumber || numberInput.text.isBlank()

    /**
     * Valid or empty input stays untinted; only non-empty invalid input gets the error tint.
     */
    override fun onValidityChanged(isValidNumber: Boolean) {

        // A phone number is acceptable if:
        // - Or it is really valid
        // - Or it is not valid but empty.
        val isAcceptableNumber = isValidNumber || numberInput.text.isEmpty()

        // Add an error tint if the number is invalid
        binding.container.backgroundTintList = if (isAcceptableNumber) {
            // null removes the tint, so the container falls back to its own background.
            null
        } else {
            invalidTint
        }
    }

    fun applyColoring(coloring: Coloring) {
        countryCodePicker.setContentColor(coloring.textColor)
        numberInput.tint(coloring)
        countryCodePicker.setDialogSearchEditTextTintColor(coloring.accentColor)
        countryCodePicker.setDialogTextColor(coloring.textColor)
        countryCodePicker.setTypeFace(numberInput.typeface)
    }

    fun setFullNumber(number: String?) {
        // null clears the number by passing an empty string.
        countryCodePicker.fullNumber = number.orEmpty()
    }

    /**
     * The three getters below return null whenever the input is blank, even if a country code is
     * selected.
     */
    @Suppress("SpreadOperator")
    fun getFullNumber() = if (hasNumberTypedIn) countryCodePicker.fullNumber else null
    fun getFullNumberWithPlus() = if (hasNumberTypedIn) countryCodePicker.fullNumberWithPlus else null
    fun getFormattedFullNumber() = if (hasNumberTypedIn) countryCodePicker.formattedFullNumber else null
    /**
     * A null text counts as nothing typed.
     */
    val hasNumberTypedIn get() = numberInput.text?.isNotBlank() == true
}
